package com.torlerio.torlerio.Activity;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final LockScreenSettingActivity activity;

    BackKeyListener(LockScreenSettingActivity lockscreensettingactivity) {
        activity = lockscreensettingactivity;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        boolean flag = false;
        // The back key is consumed only when drawer.isDrawerOpen holds and drawer.closeDrawer
        // runs; every other case returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.drawer.isDrawerOpen(activity.drawerView)) {
            activity.drawer.closeDrawer(activity.drawerView);
            flag = true;
        }

        return flag;
    }
}
