/*
 * Cancel button of the settings screen's lock-screen enable dialog: it unchecks lockToggle on
 * SettingActivity, so the switch shows off, then dismisses the dialog without storing anything.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SettingLockEnableCancelListener implements OnClickListener {

	final SettingLockToggleListener owner;

	SettingLockEnableCancelListener(SettingLockToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.lockToggle.setChecked(false);
		dialog.dismiss();
	}
}
