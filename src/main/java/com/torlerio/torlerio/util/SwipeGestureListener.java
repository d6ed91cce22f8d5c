/*
 * Turns fling gestures into swipe callbacks on the owning SwipeTouchListener. onDown returns true
 * so the detector keeps tracking the gesture to a fling. onFling picks the axis with the larger
 * movement and fires one callback only when that axis's distance and velocity both exceed 200.
 * onFling returns false in every case, so the fling is reported as not consumed.
 */
package com.torlerio.torlerio.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final SwipeTouchListener owner;
	
	SwipeGestureListener(SwipeTouchListener owner) { 
		this.owner = owner; 
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	static final int SWIPE_MIN_DISTANCE = 200;
	static final int SWIPE_THRESHOLD_VELOCITY = 200;

	@Override 
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;

		try {

			float distanceY = e2.getY() - e1.getY();
			float distanceX = e2.getX() - e1.getX();

			// Equal horizontal and vertical distances go to the vertical branch. Example: dx -250,
			// dy 40 and velocityX -900 call onSwipeLeft. Screen y grows downward, so a positive dy
			// means a downward swipe.
			if (Math.abs(distanceX) > Math.abs(distanceY)) 
			{ 
				if (Math.abs(distanceX) > SWIPE_MIN_DISTANCE 
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					if (distanceX > 0) {
						owner.onSwipeRight();
					}
					else {
						owner.onSwipeLeft();
					}
				}
			} 
			else {
				if (Math.abs(distanceY) > SWIPE_MIN_DISTANCE 
						&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {

					if (distanceY > 0) {
						owner.onSwipeDown();
					}
					else {
						owner.onSwipeUp();
					}
				}
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return result;
	}
}
