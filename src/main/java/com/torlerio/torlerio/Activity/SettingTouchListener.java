/*
 * Swipe handler for SettingActivity built on SwipeTouchListener. onTouch passes each event to the
 * inherited gestureDetector and returns its result, and SwipeTouchListener decides when a swipe
 * callback runs. Both swipe directions act only while the pager shows page 0, and a right swipe
 * opens the drawer only if it is closed.
 */
package com.torlerio.torlerio.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torlerio.torlerio.util.SwipeTouchListener;

class SettingTouchListener extends SwipeTouchListener {

	final SettingActivity activity;
		
	SettingTouchListener(SettingActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}
	
	@Override
	public void onSwipeRight() {
		// On other pages swipes are ignored, consistent with SettingPageChangeListener locking the
		// drawer closed there.
		if(activity.pager.getCurrentItem() == 0) {
			if(!activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
				// The open check keeps repeated right swipes from calling openDrawer again on a
				// drawer that is already open.
				activity.drawerLayout.openDrawer(activity.drawerView);
			}
		}
	}
	
	@Override
	public void onSwipeLeft() {
		if(activity.pager.getCurrentItem() == 0) {
			// A left swipe acts only when isDrawerOpen is true: it calls closeDrawer on drawerView, then closeDrawers() on the
			// layout.
			if(activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
				activity.drawerLayout.closeDrawer(activity.drawerView);
				activity.drawerLayout.closeDrawers();
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
