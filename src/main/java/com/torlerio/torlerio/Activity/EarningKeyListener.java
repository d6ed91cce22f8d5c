/*
 * Intercepts the back key for an EarningActivity so that an open side drawer closes first. onKey
 * returns true only when it closed the drawer, and returns false in every other case so the event
 * continues.
 */
package com.torlerio.torlerio.Activity;

import android.view.KeyEvent;
import android.view.View;

class EarningKeyListener implements View.OnKeyListener {
    final EarningActivity activity;

    EarningKeyListener (EarningActivity earningactivity) {
        activity = earningactivity;
    }

    @Override
    public boolean onKey (View view, int keyCode, KeyEvent keyevent) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.drawerLayout.isDrawerOpen (activity.drawerView)) {
            activity.drawerLayout.closeDrawer (activity.drawerView);
            flag = true;
        }
        return flag;
    }
}
