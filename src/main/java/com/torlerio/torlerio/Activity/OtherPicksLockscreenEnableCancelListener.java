/*
 * Cancel button of the OtherPicks enable-lockscreen dialog. The toggle was just checked, so this
 * unchecks it and dismisses the dialog, saving nothing.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class OtherPicksLockscreenEnableCancelListener implements DialogInterface.OnClickListener {

	final OtherPicksLockscreenToggleListener parent;

	OtherPicksLockscreenEnableCancelListener(OtherPicksLockscreenToggleListener parent) {
		this.parent = parent;
	};

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.lockToggle.setChecked(false);
		dialog.dismiss();
	}
}
