/*
 * Positive button of the enable-lockscreen dialog. It keeps the toggle checked and saves
 * lockscreen_on as true in the "myPrifle" preferences with a synchronous commit.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class LockscreenEnableListener implements DialogInterface.OnClickListener {
    final LockscreenToggleListener owner;

    LockscreenEnableListener(LockscreenToggleListener lockscreenToggleListener) {
        owner = lockscreenToggleListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.lockToggle.setChecked(true);
        SharedPreferences.Editor edit = owner.activity.getSharedPreferences("myPrifle", 0).edit();
        edit.putBoolean("lockscreen_on", true);
        edit.commit();
    }
}
