/*
 * Confirm handler of the release dialog from TutorialLockScreenToggleListener. It unchecks the
 * toggle, stores lockscreen_on = false in the "myPrifle" preferences, and then stops LockService.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

// Turns the lock screen off and stops LockService.
class LockScreenReleaseDialogListener implements DialogInterface.OnClickListener
{
    final TutorialLockScreenToggleListener host;

    LockScreenReleaseDialogListener(TutorialLockScreenToggleListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        host.host.lockToggle.setChecked(false);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = host.host.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", false);
        // commit writes synchronously, so the flag is already false on disk before the service is
        // asked to stop.
        editor.commit();
        Intent intent = new Intent(host.host.getApplicationContext(), LockService.class);
        // If LockService is not running, stopService simply returns false.
        host.host.stopService(intent);
    }
}
