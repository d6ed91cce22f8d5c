/*
 * Delayed menu action that starts EarningActivity from the application context, clearing any
 * activities above an existing instance and turning off the transition animation.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class OpenEarningRunnable implements Runnable {
    final MenuItemClickListener owner;

    OpenEarningRunnable(MenuItemClickListener menuItemClickListener) {
        owner = menuItemClickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(), EarningActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.activity.startActivity(intent);
    }
}
