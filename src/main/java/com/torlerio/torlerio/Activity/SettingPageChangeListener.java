package com.torlerio.torlerio.Activity;

import android.support.v4.view.cq;

class SettingPageChangeListener implements cq {

	final SettingActivity activity;

	SettingPageChangeListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {

	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}
	
	/**
	 * Ignores the position argument and reads pager.getCurrentItem(). The first argument to
	 * drawerLayout.a is 0 on page 0 and 1 on any other page.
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
