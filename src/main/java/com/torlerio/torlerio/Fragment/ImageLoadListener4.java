/*
 * On each completed image load, wraps the view and bitmap in an ImageViewUpdateRunnable4 and posts
 * it to MainActivity's mHandler; all other loading events do nothing.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.torlerio.torlerio.Activity.MainActivity;

class ImageLoadListener4 implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	private final Activity activity;

	ImageLoadListener4(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The stored activity must be a MainActivity, or this cast throws ClassCastException.
		MainActivity mainActivity = (MainActivity) activity;
		mainActivity.mHandler.post(new ImageViewUpdateRunnable4(this, view, loadedImage));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}


}
