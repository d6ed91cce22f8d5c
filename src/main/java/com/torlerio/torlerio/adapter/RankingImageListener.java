/*
 * Puts a loaded profile bitmap into the row's ImageView. On a failed load it sets loading_small,
 * the drawable RankingAdapter's options also use for loading and failure. Start and cancel are
 * ignored.
 */
package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

class RankingImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
	final RankingAdapter adapter;

	RankingImageListener(RankingAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String uri, View view) 
	{

	}

	@Override
	public void onLoadingCancelled(String uri, View view) 
	{
		
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) 
	{
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) 
	{
		((ImageView) view).setImageResource(R.drawable.loading_small);
	}
}
