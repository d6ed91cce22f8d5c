/*
 * Receives Universal Image Loader callbacks for a request and writes the outcome into the target
 * view, which must be an ImageView since both handling callbacks cast it.
 */
package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingStarted(String url, View view) {
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
    }

    /**
     * A failure shows the small loading drawable, the same one the list adapter's display options
     * use as placeholder.
     */
    @Override
    public void onLoadingFailed(String url, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        ((ImageView) view).setImageResource(R.drawable.loading_small);

    }

}
