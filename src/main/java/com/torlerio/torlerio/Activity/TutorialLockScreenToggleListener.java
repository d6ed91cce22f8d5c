/*
 * Handles a click on TutorialActivity's lockToggle. isChecked is read as the state the user is
 * asking for: checked leads to the enable dialog, unchecked leads to the release dialog. Both
 * paths first require LoginPopup.checkLogin, and each reverses the toggle when that check fails.
 * Each dialog gets a pair of listeners that reach the activity through host.host; only the enable
 * and release listeners write the "lockscreen_on" preference.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

//---------------------------------------------------------
// 잠금화면
//---------------------------------------------------------
class TutorialLockScreenToggleListener implements View.OnClickListener
{
    final TutorialActivity host;

    TutorialLockScreenToggleListener(TutorialActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        if (host.lockToggle.isChecked())
        {
            //아직 로그인하지 않았다면, 잠금기능을 사용할 수 없다.
            if (!LoginPopup.checkLogin(host))
            {
                // Undo the check so the toggle does not show an enabled lock screen for a user who
                // is not logged in.
                host.lockToggle.setChecked(false);
                return;
            }

            ConfirmDialog confirmDialog = new ConfirmDialog(host);
            // OK goes to LockScreenEnableDialogListener (saves true), and Cancel goes to
            // LockScreenCancelDialogListener (re-unchecks).
            confirmDialog.setContent(R.string.setting_lockscreen,
                    R.string.setting_lockscreen_description,
                    R.string.ok, R.string.cancel,
                    new LockScreenEnableDialogListener(this),
                    new LockScreenCancelDialogListener(this)
            );
            confirmDialog.show();
        } else
        {
            if (!LoginPopup.checkLogin(host))
            {
                // Undo the uncheck, because the lock screen cannot be released without a login.
                host.lockToggle.setChecked(true);
                return;
            }

            ConfirmDialog confirmDialog = new ConfirmDialog(host);
            // OK goes to LockScreenReleaseDialogListener (saves false and stops LockService), and
            // Cancel goes to LockScreenKeepDialogListener (re-checks).
            confirmDialog.setContent(R.string.setting_lockscreen,
                    R.string.setting_lockscreen_release,
                    R.string.ok, R.string.cancel,
                    new LockScreenReleaseDialogListener(this),
                    new LockScreenKeepDialogListener(this)
            );
            confirmDialog.show();
        }
    }
};
