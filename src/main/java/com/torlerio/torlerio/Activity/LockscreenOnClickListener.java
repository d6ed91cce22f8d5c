/*
 * Dialog button handler that turns the lockscreen on. It checks the activity's lock toggle and
 * saves lockscreen_on as true in the myPrifle preferences.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class LockscreenOnClickListener implements DialogInterface.OnClickListener {
	
	final EarningLockscreenListener parent;
	LockscreenOnClickListener(EarningLockscreenListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		parent.activity.lockToggle.setChecked(true);
		SharedPreferences.Editor editor = parent.activity.getSharedPreferences("myPrifle", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("lockscreen_on", true);
		// commit writes the value before returning, unlike apply.
		editor.commit();
	}
}
