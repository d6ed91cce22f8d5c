/*
 * Toggles MainActivity's drawer on each tap of the attached view. It closes the drawer when open
 * and opens it when closed.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class SlidingToggleListener implements View.OnClickListener {
    final MainActivity activity;

    SlidingToggleListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
            activity.drawerLayout.openDrawer(activity.drawerView);
        } else {
            activity.drawerLayout.closeDrawer(activity.drawerView);
        }
    }
}
