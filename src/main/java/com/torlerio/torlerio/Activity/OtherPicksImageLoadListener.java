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
	 * The view passed in must be an ImageViewRounded, or the cast throws.
	 */
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		((ImageViewRounded)arg1).setImageBitmap(arg2);
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) { }

	/**
	 * Shows loading_small on the view. The view must be an ImageView.
	 */
	@Override
	public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
		((ImageView)arg1).setImageResource(R.drawable.loading_small);
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {}
}
