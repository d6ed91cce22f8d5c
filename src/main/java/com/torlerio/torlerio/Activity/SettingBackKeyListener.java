package com.torlerio.torlerio.Activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class SettingBackKeyListener implements OnKeyListener {

	final SettingActivity activity;

	SettingBackKeyListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// BACK is consumed only when isDrawerOpen reports true for drawerView. Otherwise this returns false
		// and normal back handling proceeds.
		if (keyCode == KeyEvent.KEYCODE_BACK && activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
			activity.drawerLayout.closeDrawer(activity.drawerView);
			consumed = true;
		}
		return consumed;
	};
}
