package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

/**
 * Listener for the icon. Both the failure callback and onLoadingCancelled reset it to the small loading drawable; a
 * loaded bitmap replaces it.
 */
class IconImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final LockScreenItemFragment fragment;
	
	IconImageListener(LockScreenItemFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		((ImageView)view).setImageResource(R.drawable.loading_small);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(view != null){
			((ImageView)view).setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		((ImageView)view).setImageResource(R.drawable.loading_small);
	}
}
