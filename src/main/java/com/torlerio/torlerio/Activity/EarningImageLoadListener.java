/*
 * Image loader callback for EarningActivity: a loaded bitmap is set on the target view, and a
 * failed load shows the loading_small drawable; start and cancel do nothing.
 */
package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class EarningImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final EarningActivity activity;

    EarningImageLoadListener(EarningActivity earningactivity) {
        activity = earningactivity;
    }

    public void onLoadingStarted(String s, View view) {
    }

    /**
     * The view must be an ImageViewRounded, or this cast throws.
     */
    public void onLoadingComplete(String s, View view, Bitmap bitmap1) {
        ((ImageViewRounded)view).setImageBitmap(bitmap1);
    }

    /**
     * Only an ImageView cast is needed here, so any ImageView gets the placeholder.
     */
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        ((ImageView)view).setImageResource(R.drawable.loading_small);
    }

    public void onLoadingCancelled(String s, View view) {
    }
}
