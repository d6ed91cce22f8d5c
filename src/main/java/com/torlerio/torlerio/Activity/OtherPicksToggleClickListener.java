package com.torlerio.torlerio.Activity;

import android.view.View;

class OtherPicksToggleClickListener implements View.OnClickListener {
	
	private final OtherPicksActivity activity;
	
	OtherPicksToggleClickListener (OtherPicksActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Picks between the two drawer calls by the same isDrawerOpen check the back-key and swipe listeners use.
	 */
	@Override
	public void onClick(View v) {
		
		if(!activity.drawerLayout.isDrawerOpen(activity.drawerView))
			activity.drawerLayout.openDrawer(activity.drawerView);
		else 
			activity.drawerLayout.closeDrawer(activity.drawerView);
	}
}
