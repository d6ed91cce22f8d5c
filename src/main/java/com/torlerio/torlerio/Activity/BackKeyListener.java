package com.torlerio.torlerio.Activity;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final LockScreenSettingActivity activity;

    BackKeyListener(LockScreenSettingActivity lockscreensettingactivity) {
        activity = lockscreensettingactivity;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent) {
        boolean flag = false;
        // Key code 4 is KEYCODE_BACK. The key is consumed only when drawer.isDrawerOpen holds and drawer.closeDrawer
        // runs; every other case returns false.
        if (i == 4 && activity.drawer.isDrawerOpen(activity.drawerView)) {
            activity.drawer.closeDrawer(activity.drawerView);
            flag = true;
        }

        return flag;
    }
}
