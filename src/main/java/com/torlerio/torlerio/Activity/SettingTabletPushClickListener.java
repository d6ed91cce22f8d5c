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
		// Order matters: "push" stores isChecked() as read on click, before the flip below. A
		// checked box stores true, then shows unchecked.
		SharedPreferences sp = activity.getSharedPreferences("myPrifle", activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("push", activity.pushCheck.isChecked());
		edit.commit();

		// The box is inverted only after the commit, so the stored value and the shown state
		// differ after each click.
		if (activity.pushCheck.isChecked()) {
			activity.pushCheck.setChecked(false);
		} else {
			activity.pushCheck.setChecked(true);
		}
	}
}
