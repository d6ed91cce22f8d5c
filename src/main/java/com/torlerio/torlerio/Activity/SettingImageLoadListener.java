package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class SettingImageLoadListener implements com.c.a.b.f.a
{
    final LockScreenSettingActivity activity;

    SettingImageLoadListener(LockScreenSettingActivity lockscreensettingactivity)
    {
        activity = lockscreensettingactivity;
    }

    public void a(String s, View view)
    {
    }

    /**
     * The view must be an ImageViewRounded, or the cast throws.
     */
    public void a(String s, View view, Bitmap bitmap)
    {
        ((ImageViewRounded)view).setImageBitmap(bitmap);
    }

    /**
     * Every failure reason gets the same loading_small drawable.
     */
    public void a(String s, View view, com.c.a.b.a.b reason)
    {
        ((ImageView)view).setImageResource(R.drawable.loading_small);
    }

    public void b(String s, View view)
    {
    }
}
