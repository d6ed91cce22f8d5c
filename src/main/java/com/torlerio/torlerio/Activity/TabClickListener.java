package com.torlerio.torlerio.Activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final ExchageActivity activity;

	TabClickListener(ExchageActivity a) {
        this.activity = a;
	}

    @Override
	public void onClick(View v) {
        // Chooses h or i by the same j test the swipe and back-key handlers use.
        if (!activity.drawerLayout.j(activity.drawerView)) {
            activity.drawerLayout.h(activity.drawerView);
        }
        else {
            activity.drawerLayout.i(activity.drawerView);
        }
	}

}
