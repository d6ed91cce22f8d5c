/*
 * Handles taps on MainActivity's lockToggle. Changing the setting needs a login, and the change is
 * only saved when the user confirms the dialog.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

class LockscreenToggleListener implements View.OnClickListener {
    final MainActivity activity;

    LockscreenToggleListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // isChecked is the state after the tap. Checked leads to the enable dialog, unchecked to
        // the disable dialog, and each uses its own pair of button listeners.
        if (activity.lockToggle.isChecked()) {
            if (LoginPopup.checkLogin(activity)) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_description, R.string.ok, R.string.cancel, new LockscreenEnableListener(this), new LockscreenCancelListener(this));
                dialog.show();
                return;
            }
            // checkLogin failed, so the tap is undone by unchecking the toggle again.
            activity.lockToggle.setChecked(false);
        } else if (LoginPopup.checkLogin(activity)) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_release, R.string.ok, R.string.cancel, new LockscreenDisableListener(this), new LockscreenDismissListener(this));
            dialog.show();
        } else {
            // checkLogin failed on an uncheck, so the toggle is set back to checked.
            activity.lockToggle.setChecked(true);
        }
    }
}
