/*
 * OK button of the OtherPicks release-lockscreen dialog. It unchecks the toggle, commits
 * lockscreen_on as false in myPrifle, then stops LockService.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

class OtherPicksLockscreenReleaseListener implements DialogInterface.OnClickListener {

	final OtherPicksLockscreenToggleListener parent;

	OtherPicksLockscreenReleaseListener(OtherPicksLockscreenToggleListener parent) {
		this.parent = parent;
	};

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.lockToggle.setChecked(false);
		SharedPreferences.Editor editor = parent.activity.getSharedPreferences("myPrifle", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("lockscreen_on", false);
		editor.commit();

		// stopService with an explicit intent ends LockService if it is running and does nothing
		// otherwise.
		Intent intent = new Intent(parent.activity.getApplicationContext(), LockService.class);
		parent.activity.stopService(intent);
	}
}
