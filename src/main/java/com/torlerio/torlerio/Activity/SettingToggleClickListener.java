package com.torlerio.torlerio.Activity;

import android.view.View;
import android.view.View.OnClickListener;

class SettingToggleClickListener implements OnClickListener {

	final SettingActivity activity;

	SettingToggleClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Alternates on each click based on isDrawerOpen for drawerView, matching the rank screen's toggle.
		if (!activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
			// 서랍을 연다.
			activity.drawerLayout.openDrawer(activity.drawerView);
		} else {
			// 서랍을 닫는다.
			activity.drawerLayout.closeDrawer(activity.drawerView);
		}

	}
}
