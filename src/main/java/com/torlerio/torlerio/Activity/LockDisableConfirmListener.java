/*
 * Confirm button of the disable-lock dialog from LockToggleClickListener: unchecks the switch,
 * saves lockscreen_on as false in the myPrifle preferences and stops LockService.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.service.LockService;

class LockDisableConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final LockToggleClickListener parent;

    LockDisableConfirmListener(LockToggleClickListener locktoggleclicklistener)
    {
        parent = locktoggleclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        parent.activity.lockSwitch.setChecked(false);
        // Mode 0 is MODE_PRIVATE; the same file and key are read by LockSettingToggleListener.
        SharedPreferences.Editor editor = parent.activity.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", false);
        editor.commit();
        Intent intent = new Intent(parent.activity.getApplicationContext(), LockService.class);
        // The preference is committed before the service is stopped.
        parent.activity.stopService(intent);
    }
}
