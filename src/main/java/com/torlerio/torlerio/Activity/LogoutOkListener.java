/*
 * Dialog button that logs out through LoginInfo and then finishes MainActivity.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

import com.torlerio.torlerio.Auth.LoginInfo;

class LogoutOkListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutOkListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoginInfo.logout(activity);
        activity.finish();
    }
}
