package com.torlerio.torlerio.Activity;

import android.view.View;

class NoticeToggleClickListener implements View.OnClickListener {
	private final NoticeActivity activity;

	NoticeToggleClickListener(NoticeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Picks between the two drawer calls by the same j check the back-key and swipe listeners use.
	 */
	@Override
	public void onClick(View v) {
		
		if(!activity.drawerLayout.j(activity.drawerView))
			activity.drawerLayout.h(activity.drawerView);
		else 
			activity.drawerLayout.i(activity.drawerView);
	}
}
