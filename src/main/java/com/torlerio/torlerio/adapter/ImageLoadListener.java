package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

/**
 * Only the bitmap overload and the failure overload act. The other callbacks do nothing.
 */
class ImageLoadListener implements com.c.a.b.f.a {

    @Override
    public void a(String url, View view, Bitmap bitmap) {
        ImageView imgView = (ImageView) view;
        imgView.setImageBitmap(bitmap);
    }

    @Override
    public void a(String url, View view) {
    }

    @Override
    public void b(String url, View view) {
    }

    @Override
    public void a(String url, View view, com.c.a.b.a.b reason) {
        // Both overloads cast the view, so it must be an ImageView.
        ImageView imgView = (ImageView) view;
        imgView.setImageResource(R.drawable.loading_small);

    }

}
