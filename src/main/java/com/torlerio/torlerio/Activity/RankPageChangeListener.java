package com.torlerio.torlerio.Activity;

import android.support.v4.view.cq;

class RankPageChangeListener implements cq {

	final RankActivity activity;

	RankPageChangeListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {

	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}
	
	/**
	 * Reads pager.getCurrentItem() rather than the position argument. It passes 0 to
	 * drawerLayout.a on page 0 and 1 on every other page.
	 */
	@Override
	public void b(int position) {
		if(activity.pager.getCurrentItem() == 0) {
			activity.drawerLayout.a(0, activity.drawerView);
		} else {
			activity.drawerLayout.a(1, activity.drawerView);
		}
	}
}
