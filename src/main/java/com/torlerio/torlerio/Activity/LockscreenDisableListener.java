/*
 * Positive button of the disable-lockscreen dialog. It unchecks the toggle, stores lockscreen_on
 * as false and stops LockService.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

class LockscreenDisableListener implements DialogInterface.OnClickListener {
    final LockscreenToggleListener owner;

    LockscreenDisableListener(LockscreenToggleListener lockscreenToggleListener) {
        owner = lockscreenToggleListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.lockToggle.setChecked(false);
        // Writes to the private "myPrifle" preferences. commit writes synchronously, so the false
        // flag is saved before the service stop is requested.
        SharedPreferences.Editor edit = owner.activity.getSharedPreferences("myPrifle", 0).edit();
        edit.putBoolean("lockscreen_on", false);
        edit.commit();
        Intent intent = new Intent(owner.activity.getApplicationContext(), LockService.class);
        owner.activity.stopService(intent);
    }
}
