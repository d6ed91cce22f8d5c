/*
 * Delayed phone-only menu action that starts SettingActivity with CLEAR_TOP and NO_ANIMATION.
 * Tablets start SettingTabletActivity directly instead.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class OpenSettingRunnable implements Runnable {
    final MenuItemClickListener owner;

    OpenSettingRunnable(MenuItemClickListener menuItemClickListener) {
        owner = menuItemClickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(), SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.activity.startActivity(intent);
    }
}
