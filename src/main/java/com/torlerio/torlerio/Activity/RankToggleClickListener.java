package com.torlerio.torlerio.Activity;

import android.view.View;
import android.view.View.OnClickListener;

class RankToggleClickListener implements OnClickListener {

	final RankActivity activity;

	RankToggleClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click alternates: openDrawer when isDrawerOpen reports false for drawerView, closeDrawer otherwise.
		if (!activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
			activity.drawerLayout.openDrawer(activity.drawerView);
		} else {
			activity.drawerLayout.closeDrawer(activity.drawerView);
		}

	}
}
