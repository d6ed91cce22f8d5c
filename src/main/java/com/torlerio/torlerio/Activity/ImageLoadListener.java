package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

/**
 * The Bitmap callback casts the view to ImageViewRounded, so only that type may be passed. The
 * fail-reason callback shows loading_small instead.
 */
class ImageLoadListener implements com.c.a.b.f.a {
    final MainActivity activity;

    ImageLoadListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(String str, View view) {
    }

    @Override
    public void a(String str, View view, Bitmap bitmap) {
        ((ImageViewRounded) view).setImageBitmap(bitmap);
    }

    @Override
    public void a(String str, View view, com.c.a.b.a.b failReason) {
        ((ImageView) view).setImageResource(R.drawable.loading_small);
    }

    @Override
    public void b(String str, View view) {
    }
}
