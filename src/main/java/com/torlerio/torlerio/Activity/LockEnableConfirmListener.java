/*
 * Confirm button of the enable-lock dialog: keeps the switch checked and saves lockscreen_on as
 * true in myPrifle.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class LockEnableConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final LockToggleClickListener parent;

    LockEnableConfirmListener(LockToggleClickListener locktoggleclicklistener)
    {
        parent = locktoggleclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        parent.activity.lockSwitch.setChecked(true);
        SharedPreferences.Editor editor = parent.activity.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", true);
        // No service is started here; only the preference changes.
        editor.commit();
    }
}
