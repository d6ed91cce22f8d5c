/*
 * Click handler for the lock-screen setting: reads lockscreen_on from myPrifle and shows a
 * ConfirmDialog. If the lock is on, the dialog offers to release it; if it is off, it shows the
 * description and offers to enable it. Only the OK button gets a listener, and that listener
 * changes the preference.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;
import android.view.View;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

class LockSettingToggleListener
    implements View.OnClickListener
{

    final LockScreenSettingActivity activity;

    LockSettingToggleListener(LockScreenSettingActivity lockscreensettingactivity)
    {
        activity = lockscreensettingactivity;
    }

    public void onClick(View view)
    {
        // lockOn is 1 when the stored flag is true and 0 otherwise; a missing key reads as false,
        // so the enable dialog appears.
        int lockOn = 1;
        ConfirmDialog dialog = new ConfirmDialog(activity);
        SharedPreferences prefs = activity.getSharedPreferences("myPrifle", 0);
        if (prefs.getBoolean("lockscreen_on", false) != true)
            lockOn = 0;
        if (lockOn != 0)
        {
            dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_release, R.string.ok, R.string.cancel, new LockDisableDialogListener(this), null);
            dialog.show();
        } else
        {
            dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_description, R.string.ok, R.string.cancel, new LockEnableDialogListener(this), null);
            dialog.show();
        }
    }
}
