/*
 * Universal Image Loader listener for RankActivity images. On failure it puts the loading_small
 * drawable in the target view. On success it sets the decoded bitmap on the view, cast as
 * ImageViewRounded. Start and cancel events leave the view unchanged.
 */
package com.torlerio.torlerio.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class RankImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	
	final RankActivity activity;
	
	RankImageLoadListener(RankActivity activity) {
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
