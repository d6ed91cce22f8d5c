/*
 * Dialog button handler that unchecks lockToggle on the activity reached through its
 * EarningLockscreenListener owner, then dismisses the dialog without writing any preference.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class LockScreenCancelListener implements OnClickListener {

	final EarningLockscreenListener owner;

	LockScreenCancelListener(EarningLockscreenListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.lockToggle.setChecked(false);
		dialog.dismiss();
	}
}
