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
        // drawer.openDrawer runs when drawer.isDrawerOpen is false and drawer.closeDrawer runs otherwise, so successive clicks
        // alternate between them.
        if (!activity.drawer.isDrawerOpen(activity.drawerView))
        {
            activity.drawer.openDrawer(activity.drawerView);
        } else
        {
            activity.drawer.closeDrawer(activity.drawerView);
        }
    }
}
