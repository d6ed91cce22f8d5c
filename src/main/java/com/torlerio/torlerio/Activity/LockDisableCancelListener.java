/*
 * Cancel button of the disable-lock dialog: puts the switch back to checked, since the user
 * declined to turn the lock screen off, and dismisses the dialog.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class LockDisableCancelListener implements android.content.DialogInterface.OnClickListener {
    final LockToggleClickListener parent;

    LockDisableCancelListener(LockToggleClickListener locktoggleclicklistener) {
        parent = locktoggleclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        parent.activity.lockSwitch.setChecked(true);
        dialoginterface.dismiss();
    }
}
