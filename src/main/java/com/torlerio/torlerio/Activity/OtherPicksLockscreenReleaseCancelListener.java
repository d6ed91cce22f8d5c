/*
 * Cancel button of the OtherPicks release-lockscreen dialog. The toggle was just unchecked, so
 * this checks it again and dismisses the dialog, leaving the saved setting unchanged.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class OtherPicksLockscreenReleaseCancelListener implements DialogInterface.OnClickListener {

	final OtherPicksLockscreenToggleListener parent;

	OtherPicksLockscreenReleaseCancelListener(OtherPicksLockscreenToggleListener parent) {
		this.parent = parent;
	};

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.lockToggle.setChecked(true);
		dialog.dismiss();
	}
}
