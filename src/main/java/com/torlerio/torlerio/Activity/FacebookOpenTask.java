/*
 * Opens the address in the facebook_url string resource with ACTION_VIEW, so any installed app
 * that handles that URI can show it. The menu listener posts it for position 9 without a login
 * check.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;

import com.torlerio.torlerio.R;

class FacebookOpenTask implements Runnable
{
    final TutorialMenuItemClickListener host;

    FacebookOpenTask(TutorialMenuItemClickListener host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        Uri uri = Uri.parse(String.valueOf(host.activity.getString(R.string.facebook_url)));
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // startActivity throws ActivityNotFoundException when no app on the device handles the
        // parsed URI.
        host.activity.startActivity(browserIntent);
    }
};
