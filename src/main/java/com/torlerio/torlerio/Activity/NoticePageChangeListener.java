package com.torlerio.torlerio.Activity;

import android.support.v4.widget.DrawerLayout;

class NoticePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	private final NoticeActivity activity;
	
	NoticePageChangeListener(NoticeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) { }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	/**
	 * Reads the pager's current item instead of the state argument. Any page other than 0 gets
	 * the drawer locked closed.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if(activity.viewPager.getCurrentItem() == 0) 
			activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerView);
		else 
			activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerView);
	}
}
