/*
 * Handles taps on EarningActivity's lockToggle by showing a ConfirmDialog whose text and button
 * listeners depend on the toggle's state after the tap.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

class EarningLockscreenListener implements View.OnClickListener {
    final EarningActivity activity;

    EarningLockscreenListener(EarningActivity earningActivity) {
        activity = earningActivity;
    }

    @Override
    public void onClick(View view) {
        // isChecked already reflects this tap. A newly checked toggle gets the lockscreen
        // description dialog, and a newly unchecked one gets the release dialog.
        if (activity.lockToggle.isChecked()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_description, R.string.ok, R.string.cancel, new LockscreenOnClickListener(this), new LockScreenCancelListener(this));
            dialog.show();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_release, R.string.ok, R.string.cancel, new LockServiceStopListener(this), new LockScreenOnCancelListener(this));
            dialog.show();
        }
    }
}
