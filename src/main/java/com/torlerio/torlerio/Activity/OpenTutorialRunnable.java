/*
 * Delayed phone-only menu action that starts TutorialActivity with CLEAR_TOP and NO_ANIMATION.
 * Tablets start TutorialTabletActivity directly instead.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class OpenTutorialRunnable implements Runnable {
    final MenuItemClickListener owner;

    OpenTutorialRunnable(MenuItemClickListener menuItemClickListener) {
        owner = menuItemClickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(), TutorialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.activity.startActivity(intent);
    }
}
