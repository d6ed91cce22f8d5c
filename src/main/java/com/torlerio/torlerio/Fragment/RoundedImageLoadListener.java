/*
 * Receives Universal Image Loader callbacks for ExchangeFragment. Only a completed load does
 * anything: it puts the bitmap into the target view, which must be an ImageViewRounded for the
 * cast to succeed.
 */
package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.torlerio.torlerio.view.ImageViewRounded;

class RoundedImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ExchangeFragment fragment;

    RoundedImageLoadListener(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void onLoadingStarted(final String s, final View view) {
    }

    @Override
    public void onLoadingComplete(final String s, final View view, final Bitmap imageBitmap) {
        ((ImageViewRounded) view).setImageBitmap(imageBitmap);
    }

    /**
     * Nothing is changed on failure, so the view keeps whatever the loader already set.
     */
    @Override
    public void onLoadingFailed(final String s, final View view, final com.nostra13.universalimageloader.core.assist.FailReason reason) {
    }

    @Override
    public void onLoadingCancelled(final String s, final View view) {
    }
}
