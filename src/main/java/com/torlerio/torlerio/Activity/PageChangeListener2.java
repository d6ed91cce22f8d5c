/*
 * Limits swipe-opening of the side drawer to the exchange pager's first page by relocking the
 * drawer on every scroll-state change. The scroll and selection callbacks do nothing.
 */
package com.torlerio.torlerio.Activity;

import android.support.v4.widget.DrawerLayout;

class PageChangeListener2 implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ExchageActivity activity;

	PageChangeListener2(ExchageActivity activity) {this.activity = activity;}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
        // the drawer can only be swiped open on the first page
        if (activity.viewPager.getCurrentItem() == 0) {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerView);
        } else {
            // LOCK_MODE_LOCKED_CLOSED also closes a drawer that is open while leaving page 0. It
            // keeps the user from opening it, though code can still open it.
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerView);
        }
	}

	@Override
	public void onPageSelected(int position) {
	}

}
