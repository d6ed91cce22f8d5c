package com.torlerio.torlerio.Activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;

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
	 * Reads pager.getCurrentItem() rather than the state argument. It unlocks the drawer on
	 * page 0 and locks it closed on every other page.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if(activity.pager.getCurrentItem() == 0) {
			activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerView);
		} else {
			activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerView);
		}
	}
}
