/*
 * Confirms turning the lock screen on. It keeps the toggle checked and stores lockscreen_on as
 * true in myPrifle through a synchronous commit. Only the flag changes here; no service is
 * started.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class LockScreenEnableListener implements DialogInterface.OnClickListener {
	final LockScreenToggleListener2 parent;

	LockScreenEnableListener(LockScreenToggleListener2 l) {this.parent = l;}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
        parent.activity.lockToggle.setChecked(true);

        SharedPreferences.Editor editor = parent.activity.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", true);
        editor.commit();
	}
}
