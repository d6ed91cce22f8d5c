/*
 * Universal Image Loader callbacks for OtherPicksActivity images. A loaded bitmap goes into the
 * target view, a failure shows the small loading drawable, and start and cancel do nothing.
 */
package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class OtherPicksImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	
	private final OtherPicksActivity activity;
	
	OtherPicksImageLoadListener(OtherPicksActivity activity){
		this.activity = activity;
	}
	
	/**
	 * The target view must be an ImageViewRounded here, or the cast throws.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageViewRounded)view).setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) { }

	/**
	 * On failure the view only has to be a plain ImageView.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		((ImageView)view).setImageResource(R.drawable.loading_small);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {}
}
