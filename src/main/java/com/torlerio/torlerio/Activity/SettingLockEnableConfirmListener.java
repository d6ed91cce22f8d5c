/*
 * OK button of the settings screen's lock-screen enable dialog: it keeps lockToggle checked and
 * commits lockscreen_on=true to the private "myPrifle" preferences. No service call is made here.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;

class SettingLockEnableConfirmListener implements OnClickListener {

	final SettingLockToggleListener owner;

	SettingLockEnableConfirmListener(SettingLockToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.lockToggle.setChecked(true);
		SharedPreferences sp = owner.activity.getSharedPreferences("myPrifle", owner.activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("lockscreen_on", true);
		edit.commit();
	}
}
