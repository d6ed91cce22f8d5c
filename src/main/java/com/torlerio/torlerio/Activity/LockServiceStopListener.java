/*
 * The EarningLockscreenListener counterpart of the release handler. It unchecks the toggle,
 * persists lockscreen_on = false in "myPrifle", and then stops LockService.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

// Turns the lock screen off and stops LockService.
class LockServiceStopListener implements DialogInterface.OnClickListener
{
    final EarningLockscreenListener host;

    LockServiceStopListener(EarningLockscreenListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        host.activity.lockToggle.setChecked(false);
        // Mode 0 equals Context.MODE_PRIVATE, the same file and key as the tutorial-side handlers.
        SharedPreferences.Editor editor = host.activity.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", false);
        // The commit is synchronous, so the saved flag is false before stopService is called.
        editor.commit();
        Intent intent = new Intent(host.activity.getApplicationContext(), LockService.class);
        host.activity.stopService(intent);
    }
};
