/*
 * Click handler for RankActivity's lockToggle that asks the user to confirm the switch's new
 * state. A checked switch opens a ConfirmDialog with the lock-screen description text and the
 * Enable confirm/cancel pair. An unchecked one opens the release text with the Disable pair. Each
 * listener receives this instance and reaches the activity's toggle through it.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

class LockScreenToggleListener implements OnClickListener {

	final RankActivity activity;

	LockScreenToggleListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The checked state read here picks the dialog, and each cancel listener then sets the
		// opposite value back on the toggle.
		if (activity.lockToggle.isChecked()) {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_description, R.string.ok, R.string.cancel, new LockScreenEnableConfirmListener2(this), new LockScreenEnableCancelListener2(this));
			dialog.show();
		} else {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_release, R.string.ok, R.string.cancel, new LockScreenDisableConfirmListener2(this), new LockScreenDisableCancelListener2(this));
			dialog.show();
		}
	}
}
