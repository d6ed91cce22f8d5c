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
		// Order matters: "facebook" stores isChecked() as read on click, before the flip below. A
		// checked box stores true, then shows unchecked.
		SharedPreferences sp = activity.getSharedPreferences("myPrifle", activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("facebook", activity.facebookCheck.isChecked());
		edit.commit();

		// The box is inverted only after the commit, so the stored value and the shown state
		// differ after each click.
		if (activity.facebookCheck.isChecked()) {
			activity.facebookCheck.setChecked(false);
		} else {
			activity.facebookCheck.setChecked(true);
		}
	}
}
