/*
 * Universal Image Loader listener for SettingActivity images. A failed load shows the
 * loading_small drawable in the target view. A finished load sets the bitmap on the view, cast as
 * ImageViewRounded. Start and cancel events change nothing.
 */
package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class SettingImageLoadListener2 implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	
	final SettingActivity activity;
	
	SettingImageLoadListener2(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingStarted(String uri, View view) {

	}
		
	@Override
	public void onLoadingFailed(String uri, View v, com.nostra13.universalimageloader.core.assist.FailReason reason) {
		((ImageView)v).setImageResource(R.drawable.loading_small);
	}
	
	@Override
	public void onLoadingComplete(String uri, View v, Bitmap bitmap) {
		((ImageViewRounded)v).setImageBitmap(bitmap);
	}
	
	@Override
	public void onLoadingCancelled(String uri, View view) {
		
	}
}
