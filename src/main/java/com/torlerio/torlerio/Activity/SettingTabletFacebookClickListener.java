/*
 * Click handler for the facebook checkbox on SettingTabletActivity that flips the box in code and
 * commits its new state under "facebook" in the private "myPrifle" preferences. For example, a
 * checked box becomes unchecked and false is stored.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

class SettingTabletFacebookClickListener implements OnClickListener {

	final SettingTabletActivity activity;

	SettingTabletFacebookClickListener(SettingTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The box is flipped first, then "facebook" stores the state it shows.
		if (activity.facebookCheck.isChecked()) {
			activity.facebookCheck.setChecked(false);
		} else {
			activity.facebookCheck.setChecked(true);
		}

		SharedPreferences sp = activity.getSharedPreferences("myPrifle", activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("facebook", activity.facebookCheck.isChecked());
		// commit() writes synchronously, so the value is saved before onClick returns.
		edit.commit();
	}
}
