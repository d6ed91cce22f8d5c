package com.torlerio.torlerio.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torlerio.torlerio.util.SwipeTouchListener;

/**
 * Swipes act on the drawer only while the pager shows page 0. On any other page both swipes do
 * nothing.
 */
class RankTouchListener extends SwipeTouchListener {

	final RankActivity activity;
		
	RankTouchListener(RankActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}
	
	@Override
	public void onSwipeRight() {
		if(activity.pager.getCurrentItem() == 0) {
			if(!activity.drawerLayout.j(activity.drawerView)) {
				activity.drawerLayout.h(activity.drawerView);
			}
		}
	}
	
	@Override
	public void onSwipeLeft() {
		if(activity.pager.getCurrentItem() == 0) {
			// A left swipe acts only when j is true: it calls i on drawerView, then b() on the
			// layout.
			if(activity.drawerLayout.j(activity.drawerView)) {
				activity.drawerLayout.i(activity.drawerView);
				activity.drawerLayout.b();
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
