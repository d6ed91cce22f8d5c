/*
 * Cancel button of the lock-screen release dialog: it checks lockToggle on the owner's
 * RankActivity again, so the switch shows on, then dismisses the dialog; nothing is stored.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class LockScreenDisableCancelListener2 implements OnClickListener {

	final LockScreenToggleListener owner;

	LockScreenDisableCancelListener2(LockScreenToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.lockToggle.setChecked(true);
		dialog.dismiss();
	}
}
