/*
 * Turns swipes on the pager into drawer moves, using the SwipeTouchListener base class's gesture
 * detection. Swiping right opens the drawer and swiping left closes it, but only while the pager
 * shows page 0.
 */
package com.torlerio.torlerio.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torlerio.torlerio.util.SwipeTouchListener;

class PagerTouchHandler extends SwipeTouchListener {
    final MainActivity activity;

    PagerTouchHandler(MainActivity mainActivity, Context context) {
        super(context);
        activity = mainActivity;
    }

    @Override
    public void onSwipeRight() {
        // Acts only on page 0 with the drawer closed. On any other page the swipe is left to the
        // pager.
        if (MainActivity.mPager.getCurrentItem() == 0 && !activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
            activity.drawerLayout.openDrawer(activity.drawerView);
        }
    }

    @Override
    public void onSwipeLeft() {
        if (MainActivity.mPager.getCurrentItem() == 0 && activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
            activity.drawerLayout.closeDrawer(activity.drawerView);
            // closeDrawers also closes any other drawer in the layout, beyond drawerView.
            activity.drawerLayout.closeDrawers();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's return value decides whether the touch is consumed. When it returns
        // false, the view's own touch handling still runs.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
