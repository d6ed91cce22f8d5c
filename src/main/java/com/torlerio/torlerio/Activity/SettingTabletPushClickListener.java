/*
 * Click handler for the push checkbox on SettingTabletActivity that flips the box itself and
 * commits its new state under "push" in the private "myPrifle" preferences. For example, an
 * unchecked box becomes checked and true is stored.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

class SettingTabletPushClickListener implements OnClickListener {

	final SettingTabletActivity activity;

	SettingTabletPushClickListener(SettingTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The box is flipped first, then "push" stores the state it shows.
		if (activity.pushCheck.isChecked()) {
			activity.pushCheck.setChecked(false);
		} else {
			activity.pushCheck.setChecked(true);
		}

		SharedPreferences sp = activity.getSharedPreferences("myPrifle", activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("push", activity.pushCheck.isChecked());
		// commit() is synchronous, so the saved value matches the box by the time the click
		// returns.
		edit.commit();
	}
}
