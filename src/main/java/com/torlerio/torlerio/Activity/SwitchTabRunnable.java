/*
 * Delayed menu action that moves MainActivity's shared pager to page 1.
 */
package com.torlerio.torlerio.Activity;

class SwitchTabRunnable implements Runnable {
    final MenuItemClickListener owner;

    SwitchTabRunnable(MenuItemClickListener menuItemClickListener) {
        owner = menuItemClickListener;
    }

    @Override
    public void run() {
        MainActivity.mPager.setCurrentItem(1);
    }
}
