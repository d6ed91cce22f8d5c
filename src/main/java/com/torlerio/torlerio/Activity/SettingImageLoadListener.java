/*
 * Image loader callback for the settings screen: a finished bitmap goes on an ImageViewRounded,
 * and a failed load shows loading_small; start and cancel are ignored.
 */
package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class SettingImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    final LockScreenSettingActivity activity;

    SettingImageLoadListener(LockScreenSettingActivity lockscreensettingactivity)
    {
        activity = lockscreensettingactivity;
    }

    public void onLoadingStarted(String s, View view)
    {
    }

    /**
     * Casts to ImageViewRounded, so the target view must be of that type.
     */
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        ((ImageViewRounded)view).setImageBitmap(bitmap);
    }

    /**
     * Needs only an ImageView, so any image target gets the placeholder.
     */
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
    {
        ((ImageView)view).setImageResource(R.drawable.loading_small);
    }

    public void onLoadingCancelled(String s, View view)
    {
    }
}
