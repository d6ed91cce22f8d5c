/*
 * Delayed menu action that opens the facebook_url string resource with ACTION_VIEW. Whichever
 * installed app handles that URI takes it. If none can, startActivity throws
 * ActivityNotFoundException.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;

import com.torlerio.torlerio.R;

class OpenFacebookRunnable implements Runnable {
    final MenuItemClickListener owner;

    OpenFacebookRunnable(MenuItemClickListener menuItemClickListener) {
        owner = menuItemClickListener;
    }

    @Override
    public void run() {
        Uri uri = Uri.parse(owner.activity.getString(R.string.facebook_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.activity.startActivity(intent);
    }
}
