/*
 * Cancel button of the enable-lock dialog: unchecks the switch again, since it was already checked
 * when the dialog opened, and dismisses the dialog.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class LockEnableCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final LockToggleClickListener parent;

    LockEnableCancelListener(LockToggleClickListener locktoggleclicklistener)
    {
        parent = locktoggleclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        parent.activity.lockSwitch.setChecked(false);
        dialoginterface.dismiss();
    }
}
