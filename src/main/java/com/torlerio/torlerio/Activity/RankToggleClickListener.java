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
		// Each click alternates: h when j reports false for drawerView, i otherwise.
		if (!activity.drawerLayout.j(activity.drawerView)) {
			activity.drawerLayout.h(activity.drawerView);
		} else {
			activity.drawerLayout.i(activity.drawerView);
		}

	}
}
