/*
 * Cancel button of the release dialog. It sets the toggle back to checked, the state it had before
 * the tap, and closes the dialog with preferences unchanged.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class LockScreenReleaseCancelListener implements DialogInterface.OnClickListener {
	final LockScreenToggleListener2 parent;

	LockScreenReleaseCancelListener(LockScreenToggleListener2 l) {this.parent = l;}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
        parent.activity.lockToggle.setChecked(true);
        dialog.dismiss();
	}
}
