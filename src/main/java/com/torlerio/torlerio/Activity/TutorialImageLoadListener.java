/*
 * Universal Image Loader callback used by TutorialActivity. On failure it shows the loading_small
 * drawable, and on success it shows the decoded bitmap. The started and cancelled callbacks do
 * nothing, so the view keeps whatever it displayed before.
 */
package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

// Shows the loaded image, or a placeholder when loading fails.
class TutorialImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    final TutorialActivity host;

    TutorialImageLoadListener(TutorialActivity host){
        this.host = host;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
    {
        // The failure path only needs the view to be an ImageView.
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(R.drawable.loading_small);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // The success path casts to ImageViewRounded, so a target view of any other type throws
        // ClassCastException here.
        ImageViewRounded imageView = (ImageViewRounded) view;
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
    }
}
