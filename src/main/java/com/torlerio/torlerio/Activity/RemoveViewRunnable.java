/*
 * Ends the intro display: it shows the action bar, detaches introLayout from its parent and
 * reveals drawerLayout.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;
import android.view.ViewGroup;

class RemoveViewRunnable implements Runnable {
    final MainActivity activity;

    RemoveViewRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.mActionBar.show();
        ((ViewGroup) activity.introLayout.getParent()).removeView(activity.introLayout);
        activity.drawerLayout.setVisibility(View.VISIBLE);
    }
}
