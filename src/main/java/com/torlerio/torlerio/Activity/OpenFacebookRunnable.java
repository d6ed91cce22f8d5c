package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;

import com.torlerio.torlerio.R;

/**
 * The URL comes from the facebook_url resource. The VIEW intent lets the system pick the handler.
 */
class OpenFacebookRunnable implements Runnable {
    final MenuItemClickListener owner;

    OpenFacebookRunnable(MenuItemClickListener menuItemClickListener) {
        owner = menuItemClickListener;
    }

    @Override
    public void run() {
        Uri parse = Uri.parse(String.valueOf(owner.activity.getString(R.string.facebook_url)));
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.setFlags(67174400);
        owner.activity.startActivity(intent);
    }
}
