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

		// Order matters: "update" stores isChecked() as read on click, before the flip below. An
		// unchecked box stores false, then shows checked.
		SharedPreferences sp = activity.getSharedPreferences("myPrifle", activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("update", activity.updateCheck.isChecked());
		edit.commit();

		// The box is inverted only after the commit, so the stored value and the shown state
		// differ after each click.
		if (activity.updateCheck.isChecked()) {
			activity.updateCheck.setChecked(false);
		} else {
			activity.updateCheck.setChecked(true);
		}
	}
}
