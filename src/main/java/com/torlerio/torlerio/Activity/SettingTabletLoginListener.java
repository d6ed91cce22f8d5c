package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.Auth.LoginPopup;

// Runs the login popup action only while the user is logged in.
class SettingTabletLoginListener implements View.OnClickListener
{
    final SettingTabletActivity host;

    SettingTabletLoginListener(SettingTabletActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // When not logged in, the click does nothing; the call gets both the application context
        // and the activity.
        if (LoginInfo.isLoggedIn(host.getApplicationContext()))
            LoginPopup.logoutAndOpenMain(host.getApplicationContext(), host);
    }
};
