package com.torlerio.torlerio.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torlerio.torlerio.util.SwipeTouchListener;

/**
 * Swipes act only on the first page of the pager; on other pages they do nothing here.
 */
class TutorialTouchHelper extends SwipeTouchListener
{
    final TutorialActivity host;

    TutorialTouchHelper(TutorialActivity host, Context context)
    {
        super(context);
        this.host = host;
    }

    @Override
    public void onSwipeRight()
    {
        // Calls openDrawer only when isDrawerOpen returns false for drawerView.
        if (host.pager.getCurrentItem() == 0 && !host.drawerLayout.isDrawerOpen(host.drawerView))
            host.drawerLayout.openDrawer(host.drawerView);
    }

    @Override
    public void onSwipeLeft()
    {
        // Calls closeDrawer and then closeDrawers, in that order, only when isDrawerOpen returns true.
        if (host.pager.getCurrentItem() == 0 && host.drawerLayout.isDrawerOpen(host.drawerView))
        {
            host.drawerLayout.closeDrawer(host.drawerView);
            host.drawerLayout.closeDrawers();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The return value tells the view whether the gesture detector consumed the touch.
        return gestureDetector.onTouchEvent(event);
    }
};
