/*
 * Handles taps on the exchange screen's lock-screen toggle. The toggle's current checked state
 * picks the dialog: checked asks to confirm enabling, unchecked asks to confirm release. Each
 * dialog gets a confirm listener and a cancel listener. Both reach the activity and its lockToggle
 * through this instance, and cancel restores the opposite checked state.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

class LockScreenToggleListener2 implements View.OnClickListener {
    final ExchageActivity activity;


	LockScreenToggleListener2(ExchageActivity a) {
        this.activity = a;
	}

	@Override
	public void onClick(View v) {
        if (activity.lockToggle.isChecked()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_description, R.string.ok, R.string.cancel,
                    new LockScreenEnableListener(LockScreenToggleListener2.this), new LockScreenCancelListener2(LockScreenToggleListener2.this));
            confirmDialog.show();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_release, R.string.ok, R.string.cancel,
                    new LockScreenDisableListener(LockScreenToggleListener2.this), new LockScreenReleaseCancelListener(LockScreenToggleListener2.this));
            confirmDialog.show();
        }
	}

}
