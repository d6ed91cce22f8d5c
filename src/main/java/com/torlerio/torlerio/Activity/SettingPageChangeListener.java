package com.torlerio.torlerio.Activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;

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
	 * Ignores the state argument and reads pager.getCurrentItem(). The drawer is unlocked on
	 * page 0 and locked closed on any other page.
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
