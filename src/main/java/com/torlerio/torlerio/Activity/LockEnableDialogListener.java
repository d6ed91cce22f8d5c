/*
 * OK button of the enable dialog from LockSettingToggleListener: commits lockscreen_on as true,
 * then checks the switch.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class LockEnableDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LockSettingToggleListener parent;

    LockEnableDialogListener(LockSettingToggleListener locksettingtogglelistener)
    {
        parent = locksettingtogglelistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // This is the same myPrifle file and key that LockSettingToggleListener reads to choose
        // which dialog to show.
        SharedPreferences.Editor editor = parent.activity.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", true);
        editor.commit();
        parent.activity.lockSwitch.setChecked(true);
    }
}
