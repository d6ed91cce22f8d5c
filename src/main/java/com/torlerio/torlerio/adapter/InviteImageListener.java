/*
 * Receives profile picture callbacks from InviteAdapter. Only a completed load acts, setting the
 * bitmap on the ImageView; start, failure and cancel do nothing, so after a failure the icon is
 * whatever the display options put there.
 */
package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class InviteImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final InviteAdapter adapter;
	InviteImageListener(InviteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {

	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		((ImageView) view).setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {

	}

}
