/*
 * Key listener for OtherPicksActivity that lets the back key close its open navigation drawer.
 */
package com.torlerio.torlerio.Activity;

import android.view.KeyEvent;
import android.view.View;

class OtherPicksBackKeyListener implements View.OnKeyListener {
	
	private final OtherPicksActivity activity;
	
	OtherPicksBackKeyListener(OtherPicksActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returns true only when the drawer was just closed, which consumes the key; otherwise
		// back is handled as usual.
		boolean isBackKey = false;
		if(keyCode == KeyEvent.KEYCODE_BACK && activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
			activity.drawerLayout.closeDrawer(activity.drawerView);
			isBackKey = true;
		}

		return isBackKey;
	}
}
