package com.torlerio.torlerio.Activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class RankPageChangeListener implements OnPageChangeListener {

	final RankActivity activity;

	RankPageChangeListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	
	/**
	 * Reads pager.getCurrentItem() rather than the position argument. It passes 0 to
	 * drawerLayout.setDrawerLockMode on page 0 and 1 on every other page.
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
