/*
 * Cancel handler of the enable dialog shown by TutorialLockScreenToggleListener. The toggle was
 * checked to open that dialog, so this unchecks it again and writes no preference.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

//No button to cancel lockscreen setting. Just close.
class LockScreenCancelDialogListener implements DialogInterface.OnClickListener
{
    final TutorialLockScreenToggleListener host;

    LockScreenCancelDialogListener(TutorialLockScreenToggleListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        host.host.lockToggle.setChecked(false);
        dialog.dismiss();
    }
};
