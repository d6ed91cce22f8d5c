/*
 * Runnable that starts InviteActivity. TutorialMenuItemClickListener posts it 500 ms after a
 * logged-in tap on position 4.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class InviteLaunchTask implements Runnable
{
    final TutorialMenuItemClickListener host;

    InviteLaunchTask(TutorialMenuItemClickListener host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        Intent freindInviteActivity = new Intent(host.activity.getApplicationContext(), InviteActivity.class);
        // addFlags ORs into the existing flags, where the other tasks use setFlags. A fresh Intent
        // carries no flags, so the result is identical.
        freindInviteActivity.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        host.activity.startActivity(freindInviteActivity);
    }
};
