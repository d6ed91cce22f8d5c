/*
 * Finishes LockScreenSettingActivity when its close view is clicked.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class SettingCloseClickListener
    implements View.OnClickListener
{

    final LockScreenSettingActivity activity;

    SettingCloseClickListener(LockScreenSettingActivity lockscreensettingactivity)
    {
        activity = lockscreensettingactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
