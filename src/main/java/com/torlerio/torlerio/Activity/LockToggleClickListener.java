/*
 * Click handler for lockSwitch. A CompoundButton toggles before its click listener runs, so a
 * checked switch asks to confirm enabling and an unchecked one asks to confirm disabling. Each
 * dialog's cancel listener puts the switch back.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

class LockToggleClickListener
    implements View.OnClickListener
{
    final LockScreenSettingActivity activity;

    LockToggleClickListener(LockScreenSettingActivity lockscreensettingactivity)
    {
        activity = lockscreensettingactivity;
    }

    public void onClick(View view)
    {
        // isChecked already reflects the new state chosen by this click.
        if (activity.lockSwitch.isChecked())
        {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_description, R.string.ok, R.string.cancel, new LockEnableConfirmListener(this), new LockEnableCancelListener(this));
            dialog.show();
        } else
        {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_release, R.string.ok, R.string.cancel, new LockDisableConfirmListener(this), new LockDisableCancelListener(this));
            dialog.show();
        }
    }
}
