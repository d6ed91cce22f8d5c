/*
 * Listens to Universal Image Loader for the exchange screen. A loaded bitmap is set on the target
 * view, which must be an ImageViewRounded or the cast throws. A failed load shows the
 * loading_small drawable instead. The start and cancel callbacks do nothing.
 */
package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class ExchangeImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ExchageActivity activity;

    ExchangeImageLoadListener(ExchageActivity a) {
        this.activity = a;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageViewRounded)view).setImageBitmap(loadedImage);
    }

    /**
     * On failure the view only needs to be an ImageView, so the placeholder can be set on any
     * image view.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        ((ImageView)view).setImageResource(R.drawable.loading_small);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
