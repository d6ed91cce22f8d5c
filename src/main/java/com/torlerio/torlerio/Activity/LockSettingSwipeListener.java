/*
 * Swipe gestures on the settings screen open and close the navigation drawer, but only while the
 * pager shows its first page. Touches go to the inherited gestureDetector, whose result is
 * returned as the consumed flag.
 */
package com.torlerio.torlerio.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torlerio.torlerio.util.SwipeTouchListener;

class LockSettingSwipeListener extends SwipeTouchListener {
    final LockScreenSettingActivity activity;

    LockSettingSwipeListener(LockScreenSettingActivity lockscreensettingactivity, Context context) {
        super(context);
        activity = lockscreensettingactivity;
    }

    @Override
    public void onSwipeRight() {
        // A right swipe opens the drawer only when it is closed and page 0 is current.
        if (activity.viewPager.getCurrentItem() == 0 && !activity.drawer.isDrawerOpen(activity.drawerView)) {
            activity.drawer.openDrawer(activity.drawerView);
        }
    }

    @Override
    public void onSwipeLeft() {
        if (activity.viewPager.getCurrentItem() == 0 && activity.drawer.isDrawerOpen(activity.drawerView)) {
            activity.drawer.closeDrawer(activity.drawerView);
            // closeDrawers also closes any other drawer in the layout.
            activity.drawer.closeDrawers();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return gestureDetector.onTouchEvent(motionevent);
    }
}
