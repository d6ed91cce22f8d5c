/*
 * Dialog button that logs the user out through LoginInfo and then closes MainActivity.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

import com.torlerio.torlerio.Auth.LoginInfo;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutConfirmListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoginInfo.logout(activity);
        // finish runs after logout, so the activity closes only once the login data has been
        // cleared.
        activity.finish();
    }
}
