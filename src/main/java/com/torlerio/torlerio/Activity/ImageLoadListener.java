/*
 * Image-loading callbacks for MainActivity. A loaded bitmap is placed into the view, and a failed
 * load shows the loading_small drawable. Start and cancel events are ignored.
 */
package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final MainActivity activity;

    ImageLoadListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    /**
     * The view is cast to ImageViewRounded, so the listener must only be attached to loads that
     * target that view type.
     */
    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        ((ImageViewRounded) view).setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingFailed(String str, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        ((ImageView) view).setImageResource(R.drawable.loading_small);
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
