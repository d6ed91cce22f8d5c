/*
 * Click handler for the update checkbox on SettingTabletActivity that flips the box in code and
 * commits its new state under "update" in the private "myPrifle" preferences. For example, a
 * checked box turns unchecked and false is written.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

class SettingTabletUpdateClickListener implements OnClickListener {

	final SettingTabletActivity activity;

	SettingTabletUpdateClickListener(SettingTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The box is flipped first, then "update" stores the state it shows.
		if (activity.updateCheck.isChecked()) {
			activity.updateCheck.setChecked(false);
		} else {
			activity.updateCheck.setChecked(true);
		}

		SharedPreferences sp = activity.getSharedPreferences("myPrifle", activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("update", activity.updateCheck.isChecked());
		// commit() writes synchronously, so the stored flag equals the box before onClick returns.
		edit.commit();
	}
}
