/*
 * OK button of the OtherPicks enable-lockscreen dialog built by
 * OtherPicksLockscreenToggleListener. It keeps the toggle checked and saves lockscreen_on as true
 * in myPrifle.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class OtherPicksLockscreenEnableListener implements DialogInterface.OnClickListener {

	final OtherPicksLockscreenToggleListener parent;

	OtherPicksLockscreenEnableListener(OtherPicksLockscreenToggleListener parent){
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
