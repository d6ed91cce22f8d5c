/*
 * Base for swipe handling: subclasses override the four empty callbacks, which
 * SwipeGestureListener calls through the detector built in the constructor. onTouch returns false
 * without passing events to the detector, so callers must feed events to getGestureDetector() for
 * any callback to fire.
 */
package com.torlerio.torlerio.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

	public final GestureDetector gestureDetector;
	
	public void onSwipeRight() {
	}
	
	public void onSwipeLeft() {
	}
	
	public void onSwipeUp() {
	}
	
	public void onSwipeDown() {
	}
	
	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}
	
	public SwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
	}
		
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
