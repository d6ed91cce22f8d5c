package com.torlerio.torlerio.Activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Lets the back key act on the drawer before the activity handles it.
 */
class ExchangeKeyListener implements View.OnKeyListener {
    final ExchageActivity activity;

	ExchangeKeyListener(ExchageActivity a) {
        this.activity = a;
	}

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // The event action is not checked, so both key down and key up of back reach this test.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(activity.drawerLayout.isDrawerOpen(activity.drawerView)){
                activity.drawerLayout.closeDrawer(activity.drawerView);
                flag = true;
            }
        }
        // True only when isDrawerOpen reported true and closeDrawer was called; any other key, or back in any other
        // case, passes on.
        return flag;
    }

}
