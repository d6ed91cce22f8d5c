/*
 * Sets the lockToggle of the activity held by EarningLockscreenListener back to checked and closes
 * the dialog. It writes no preference and does not stop LockService.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

//No button to cancel lockscreen setting. Just close.
class LockScreenOnCancelListener implements DialogInterface.OnClickListener
{
    final EarningLockscreenListener host;

    LockScreenOnCancelListener(EarningLockscreenListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        host.activity.lockToggle.setChecked(true);
        dialog.dismiss();
    }
};
