/*
 * Delayed menu action that starts RankActivity with CLEAR_TOP and NO_ANIMATION, using
 * MainActivity's application context to build the intent.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class OpenRankRunnable implements Runnable {
    final MenuItemClickListener owner;

    OpenRankRunnable(MenuItemClickListener menuItemClickListener) {
        owner = menuItemClickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(), RankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.activity.startActivity(intent);
    }
}
