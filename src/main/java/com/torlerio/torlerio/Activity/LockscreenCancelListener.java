/*
 * Negative button of the enable-lockscreen dialog. It puts MainActivity's toggle back to unchecked
 * and closes the dialog.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class LockscreenCancelListener implements DialogInterface.OnClickListener {
    final LockscreenToggleListener owner;

    LockscreenCancelListener(LockscreenToggleListener lockscreenToggleListener) {
        owner = lockscreenToggleListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.lockToggle.setChecked(false);
        dialogInterface.dismiss();
    }
}
