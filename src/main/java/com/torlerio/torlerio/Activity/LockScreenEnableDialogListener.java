package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

//Listener that executes when the lock enable button used at lockscreen setting is pressed.
class LockScreenEnableDialogListener implements DialogInterface.OnClickListener
{
    final TutorialLockScreenToggleListener host;

    LockScreenEnableDialogListener(TutorialLockScreenToggleListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reaches the TutorialActivity through host.host, the toggle listener's activity.
        host.host.lockToggle.setChecked(true);
        // commit() writes synchronously, so the flag is stored when onClick returns.
        SharedPreferences.Editor editor = host.host.getSharedPreferences("myPrifle", 0).edit();
        editor.putBoolean("lockscreen_on", true);
        editor.commit();
    }
}
