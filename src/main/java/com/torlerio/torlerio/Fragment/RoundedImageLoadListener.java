package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.torlerio.torlerio.view.ImageViewRounded;

/**
 * Only the bitmap callback does anything. The target must be an ImageViewRounded; a plain
 * ImageView makes the cast throw ClassCastException.
 */
class RoundedImageLoadListener implements com.c.a.b.f.a {
    final ExchangeFragment fragment;

    RoundedImageLoadListener(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void a(final String s, final View view) {
    }

    @Override
    public void a(final String s, final View view, final Bitmap imageBitmap) {
        ((ImageViewRounded) view).setImageBitmap(imageBitmap);
    }

    @Override
    public void a(final String s, final View view, final com.c.a.b.a.b reason) {
    }

    @Override
    public void b(final String s, final View view) {
    }
}
