/*
 * Image-loader listener whose only effect is to put a finished download into the target view.
 * Start, failure and cancel leave the view as it was, so it keeps whatever it showed before.
 */
package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Only the bitmap callback does anything. The target view must be an ImageView, or the cast throws
 * ClassCastException.
 */
class ProfileImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ExchangeFragment fragment;

    ProfileImageLoadListener(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void onLoadingStarted(final String s, final View view) {
    }

    /**
     * The bitmap is set as it arrives with no scaling here, so the ImageView's own scale type
     * decides how it fits.
     */
    @Override
    public void onLoadingComplete(final String s, final View view, final Bitmap imageBitmap) {
        ((ImageView) view).setImageBitmap(imageBitmap);
    }

    @Override
    public void onLoadingFailed(final String s, final View view, final com.nostra13.universalimageloader.core.assist.FailReason reason) {
    }

    @Override
    public void onLoadingCancelled(final String s, final View view) {
    }
}
