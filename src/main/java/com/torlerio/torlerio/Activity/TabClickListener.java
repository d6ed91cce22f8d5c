package com.torlerio.torlerio.Activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final ExchageActivity activity;

	TabClickListener(ExchageActivity a) {
        this.activity = a;
	}

    @Override
	public void onClick(View v) {
        // Chooses openDrawer or closeDrawer by the same isDrawerOpen test the swipe and back-key handlers use.
        if (!activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
            activity.drawerLayout.openDrawer(activity.drawerView);
        }
        else {
            activity.drawerLayout.closeDrawer(activity.drawerView);
        }
	}

}
