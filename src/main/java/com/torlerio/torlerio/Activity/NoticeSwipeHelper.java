/*
 * Swipe gestures for NoticeActivity's first pager page. A right swipe opens the navigation drawer
 * and a left swipe closes it; on other pages swipes do nothing.
 */
package com.torlerio.torlerio.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torlerio.torlerio.util.SwipeTouchListener;

class NoticeSwipeHelper extends SwipeTouchListener{
	private final NoticeActivity activity;

	NoticeSwipeHelper(NoticeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSwipeRight() {
		if(activity.viewPager.getCurrentItem() == 0 && !activity.drawerLayout.isDrawerOpen(activity.drawerView))
			activity.drawerLayout.openDrawer(activity.drawerView);
		
	}

	@Override
	public void onSwipeLeft() {
		if(activity.viewPager.getCurrentItem() == 0 && activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
			
			activity.drawerLayout.closeDrawer(activity.drawerView);
			// closeDrawers also closes any other drawer in the layout.
			activity.drawerLayout.closeDrawers();
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches go through the gestureDetector inherited from SwipeTouchListener, and its result
		// decides whether the event is consumed.
		return gestureDetector.onTouchEvent(event);
	}  
}
