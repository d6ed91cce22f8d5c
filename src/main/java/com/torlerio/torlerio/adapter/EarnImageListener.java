/*
 * Receives thumbnail load callbacks from EarnAdapter: a finished load puts the bitmap in the view
 * and a failed one shows loading_small, while start and cancel do nothing.
 */
package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

class EarnImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final EarnAdapter adapter;
	EarnImageListener(EarnAdapter adapter) {
		this.adapter = adapter;
	};
	
	@Override
	public void onLoadingStarted(String uri, View view) {

	}

	/**
	 * The cast relies on displayImage having been given an ImageView, as EarnAdapter does.
	 */
	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		((ImageView) view).setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		((ImageView) view).setImageResource(R.drawable.loading_small);
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {

	}

}
