package com.torlerio.torlerio.Activity;

import android.view.KeyEvent;
import android.view.View;

class MainBackKeyListener implements View.OnKeyListener {
    final MainActivity activity;

    MainBackKeyListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Consumes the back key only when the drawer check passes. Otherwise it returns false so
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
            activity.drawerLayout.closeDrawer(activity.drawerView);
            return true;
        }
        return false;
    }
}
