package com.torlerio.torlerio.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torlerio.torlerio.util.SwipeTouchListener;

//On the first page, swiping right opens the drawer and swiping left closes it.
class EarningTouchHelper extends SwipeTouchListener
{
    final EarningActivity host;

    EarningTouchHelper(EarningActivity host, Context context)
    {
        super(context);
        this.host = host;
    }

    @Override
    public void onSwipeRight()
    {
        // Calls h only on page 0 and only when j returns false for drawerView.
        if (host.pager.getCurrentItem() == 0 && !host.drawerLayout.j(host.drawerView))
            host.drawerLayout.h(host.drawerView);
    }

    @Override
    public void onSwipeLeft()
    {
        // Calls i and then b, in that order, only on page 0 when j returns true.
        if (host.pager.getCurrentItem() == 0 && host.drawerLayout.j(host.drawerView))
        {
            host.drawerLayout.i(host.drawerView);
            host.drawerLayout.b();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The return value tells the view whether the gesture detector consumed the touch.
        return gestureDetector.onTouchEvent(event);
    }
}
