/*
 * Negative button of the disable-lockscreen dialog. It puts MainActivity's toggle back to checked
 * and closes the dialog.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class LockscreenDismissListener implements DialogInterface.OnClickListener {
    final LockscreenToggleListener owner;

    LockscreenDismissListener(LockscreenToggleListener lockscreenToggleListener) {
        owner = lockscreenToggleListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.lockToggle.setChecked(true);
        dialogInterface.dismiss();
    }
}
