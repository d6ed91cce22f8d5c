/*
 * OK button of the lock-screen release dialog opened by LockScreenToggleListener. It leaves
 * lockToggle unchecked, writes lockscreen_on=false to the private "myPrifle" preferences, and
 * stops LockService, so the stored flag, the switch and the service all show the lock screen as
 * off.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

class LockScreenDisableConfirmListener2 implements OnClickListener {

	final LockScreenToggleListener owner;

	LockScreenDisableConfirmListener2(LockScreenToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.lockToggle.setChecked(false);
		SharedPreferences sp = owner.activity.getSharedPreferences("myPrifle", owner.activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("lockscreen_on", false);
		// commit() writes synchronously, so the flag is on disk before the stop request for
		// LockService is sent.
		edit.commit();
		Intent intent = new Intent(owner.activity.getApplicationContext(), LockService.class);
		owner.activity.stopService(intent);
	}
}
