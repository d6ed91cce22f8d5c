/*
 * Cancel button of the enable-lock-screen dialog. It unchecks the toggle again, undoing the tap,
 * and closes the dialog without touching any preference.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class LockScreenCancelListener2 implements DialogInterface.OnClickListener {
	final LockScreenToggleListener2 parent;

	LockScreenCancelListener2(LockScreenToggleListener2 l) {this.parent = l;}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
        parent.activity.lockToggle.setChecked(false);
        dialog.dismiss();
	}
}
