/*
 * OK button of the disable dialog opened by LockSettingToggleListener: saves lockscreen_on as
 * false, unchecks the switch and stops LockService. It matches LockDisableConfirmListener except
 * that the preference is written before the switch changes.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

class LockDisableDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LockSettingToggleListener parent;

    LockDisableDialogListener(LockSettingToggleListener locksettingtogglelistener)
    {
        parent = locksettingtogglelistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        SharedPreferences.Editor editor = parent.activity.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", false);
        editor.commit();
        parent.activity.lockSwitch.setChecked(false);
        // The intent targets LockService by class within the application context.
        Intent intent = new Intent(parent.activity.getApplicationContext(), LockService.class);
        parent.activity.stopService(intent);
    }
}
