/*
 * Cancel handler of the release dialog. The user unchecked the toggle to reach that dialog, so
 * this re-checks it, leaving the preference and LockService untouched.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

//No button to cancel lockscreen setting. Just close.
class LockScreenKeepDialogListener implements DialogInterface.OnClickListener
{
    final TutorialLockScreenToggleListener host;

    LockScreenKeepDialogListener(TutorialLockScreenToggleListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        host.host.lockToggle.setChecked(true);
        dialog.dismiss();
    }
};
