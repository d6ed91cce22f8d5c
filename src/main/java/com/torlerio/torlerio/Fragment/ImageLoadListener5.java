package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Only the bitmap callback does anything. The target view must be an ImageView, or the cast throws
 * ClassCastException.
 */
class ImageLoadListener5 implements com.c.a.b.f.a {
    final ExchangeFragment fragment;

    ImageLoadListener5(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void a(final String s, final View view) {
    }

    @Override
    public void a(final String s, final View view, final Bitmap imageBitmap) {
        ((ImageView) view).setImageBitmap(imageBitmap);
    }

    @Override
    public void a(final String s, final View view, final com.c.a.b.a.b reason) {
    }

    @Override
    public void b(final String s, final View view) {
    }
}
