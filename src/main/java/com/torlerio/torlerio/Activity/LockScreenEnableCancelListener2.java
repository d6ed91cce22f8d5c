/*
 * Cancel button of the lock-screen enable dialog: it unchecks lockToggle on the owner's
 * RankActivity, so the switch shows off, then dismisses the dialog; no preference is written.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class LockScreenEnableCancelListener2 implements OnClickListener {

	final LockScreenToggleListener owner;

	LockScreenEnableCancelListener2(LockScreenToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.lockToggle.setChecked(false);
		dialog.dismiss();
	}
}
