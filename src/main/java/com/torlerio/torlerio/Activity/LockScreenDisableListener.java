/*
 * Confirms turning the lock screen off. It unchecks the toggle, stores lockscreen_on as false in
 * the myPrifle preferences and stops LockService.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

class LockScreenDisableListener implements DialogInterface.OnClickListener {
    final LockScreenToggleListener2 parent;

	LockScreenDisableListener(LockScreenToggleListener2 l) {this.parent = l;}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
        parent.activity.lockToggle.setChecked(false);
        SharedPreferences.Editor editor = parent.activity.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", false);
        // commit writes synchronously, so the false flag is stored before stopService is called.
        editor.commit();
        final Intent intentLock = new Intent(parent.activity.getApplicationContext(), LockService.class);
        parent.activity.stopService(intentLock);
	}
}
