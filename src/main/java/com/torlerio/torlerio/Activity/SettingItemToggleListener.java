package com.torlerio.torlerio.Activity;

import android.view.View;

class SettingItemToggleListener
    implements View.OnClickListener
{

    final LockScreenSettingActivity activity;

    SettingItemToggleListener(LockScreenSettingActivity lockscreensettingactivity)
    {
        activity = lockscreensettingactivity;
    }

    public void onClick(View view)
    {
        // drawer.h runs when drawer.j is false and drawer.i runs otherwise, so successive clicks
        // alternate between them.
        if (!activity.drawer.j(activity.drawerView))
        {
            activity.drawer.h(activity.drawerView);
        } else
        {
            activity.drawer.i(activity.drawerView);
        }
    }
}
