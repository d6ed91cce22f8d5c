/*
 * Delayed menu action that starts InviteActivity with CLEAR_TOP and NO_ANIMATION. Flags are added
 * to a new intent, which has none yet, so the result equals setting them.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class OpenInviteRunnable implements Runnable {
    final MenuItemClickListener owner;

    OpenInviteRunnable(MenuItemClickListener menuItemClickListener) {
        owner = menuItemClickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(), InviteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.activity.startActivity(intent);
    }
}
