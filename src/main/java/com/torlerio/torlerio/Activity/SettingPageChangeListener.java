package com.torlerio.torlerio.Activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class SettingPageChangeListener implements OnPageChangeListener {

	final SettingActivity activity;

	SettingPageChangeListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	
	/**
	 * Ignores the position argument and reads pager.getCurrentItem(). The first argument to
	 * drawerLayout.setDrawerLockMode is 0 on page 0 and 1 on any other page.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
		if(activity.pager.getCurrentItem() == 0) {
			activity.drawerLayout.setDrawerLockMode(0, activity.drawerView);
		} else {
			activity.drawerLayout.setDrawerLockMode(1, activity.drawerView);
		}
	}
}
