/*
 * OK button of the settings screen's lock-screen release dialog. It leaves lockToggle unchecked,
 * commits lockscreen_on=false to the private "myPrifle" preferences, and stops LockService. The
 * same flag and service are handled by the rank screen's release listener.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

class SettingLockDisableConfirmListener implements OnClickListener {

	final SettingLockToggleListener owner;

	SettingLockDisableConfirmListener(SettingLockToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.lockToggle.setChecked(false);
		SharedPreferences sp = owner.activity.getSharedPreferences("myPrifle", owner.activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("lockscreen_on", false);
		// commit() is synchronous, so the false flag is saved before LockService is asked to stop.
		edit.commit();
		Intent intent = new Intent(owner.activity.getApplicationContext(), LockService.class);
		owner.activity.stopService(intent);
	}
}
