/*
 * Turns swipes on the exchange pager into drawer moves. Each touch goes to the inherited
 * gestureDetector, and the swipe callbacks open or close the drawer only while page 0 is showing.
 */
package com.torlerio.torlerio.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torlerio.torlerio.util.SwipeTouchListener;

class ViewPagerTouchListener extends SwipeTouchListener {
    final ExchageActivity activity;

	ViewPagerTouchListener(ExchageActivity a, Context ctx) {
		super(ctx);
        this.activity = a;
	}

	@Override
	public void onSwipeRight() {
        // the menu drawer only follows swipes on the first page
        if (activity.viewPager.getCurrentItem() == 0 && !activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
            activity.drawerLayout.openDrawer(activity.drawerView);
        }
	}

	@Override
	public void onSwipeLeft() {
        // Mirrors onSwipeRight: first page only and only when isDrawerOpen reports true.
        if (activity.viewPager.getCurrentItem() == 0 && activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
            activity.drawerLayout.closeDrawer(activity.drawerView);

            // closeDrawers also shuts any other drawer in the layout, not only the view passed to
            // closeDrawer.
            activity.drawerLayout.closeDrawers();
        }
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returns the detector's result. When no gesture is consumed the result is false, so the
		// ViewPager still handles the touch and paging keeps working.
		return gestureDetector.onTouchEvent(motionEvent);
     }
}
