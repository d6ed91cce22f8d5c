package com.torlerio.torlerio.Activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class RankBackKeyListener implements OnKeyListener {

	final RankActivity activity;

	RankBackKeyListener(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// BACK is consumed only when isDrawerOpen reports true for drawerView. Otherwise this returns false
		// and the default back handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK && activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
			activity.drawerLayout.closeDrawer(activity.drawerView);
			consumed = true;
		}	
		return consumed;
	};
}
