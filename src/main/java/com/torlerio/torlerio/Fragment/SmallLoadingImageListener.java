/*
 * Universal Image Loader callback for small images. A finished load is posted through
 * MainActivity.mHandler as a SmallImageUpdater, while a failed load sets the loading_small
 * drawable directly; start and cancel do nothing.
 */
package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;

class SmallLoadingImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The bitmap is applied when mHandler runs the posted SmallImageUpdater, on that handler's
		// thread, not inside this callback.
		MainActivity.mHandler.post(new SmallImageUpdater(this, view, loadedImage));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		((ImageView) view).setImageResource(R.drawable.loading_small);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
