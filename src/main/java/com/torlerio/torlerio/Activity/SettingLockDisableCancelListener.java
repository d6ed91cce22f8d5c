/*
 * Cancel button of the settings screen's lock-screen release dialog: it checks lockToggle on
 * SettingActivity again, so the switch shows on, then dismisses the dialog.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SettingLockDisableCancelListener implements OnClickListener {

	final SettingLockToggleListener owner;

	SettingLockDisableCancelListener(SettingLockToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.lockToggle.setChecked(true);
		dialog.dismiss();
	}
}
