/*
 * Loading callbacks for the profile picture that InviteFragment.initViews displays into
 * facebookIcon; only the completion and failure callbacks act.
 */
package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ImageViewRounded;

class InviteImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{

	final InviteFragment fragment;

	InviteImageListener(InviteFragment frag)
	{
		this.fragment = frag;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{
	}

	/**
	 * The cast assumes the target is an ImageViewRounded, which holds for facebookIcon; on failure
	 * the loading_small drawable is shown instead.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		((ImageViewRounded) view).setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
	{
		((ImageView) view).setImageResource(R.drawable.loading_small);
	}
}
