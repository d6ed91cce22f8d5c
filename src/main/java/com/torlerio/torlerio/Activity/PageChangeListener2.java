package com.torlerio.torlerio.Activity;

import android.support.v4.widget.DrawerLayout;

class PageChangeListener2 implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ExchageActivity activity;

	PageChangeListener2(ExchageActivity a) {this.activity = a;}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int position) {
        // the drawer can only be swiped open on the first page
        if (activity.viewPager.getCurrentItem() == 0) {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerView);
        } else {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerView);
        }
	}

	@Override
	public void onPageSelected(int arg0) {
	}

}
