/*
 * Puts a loaded profile bitmap into the stream row's ImageView and ignores start, cancel and
 * failure. A failed load therefore keeps the menu_photo that StreamAdapter's display options show
 * on failure.
 */
package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class StreamImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
	final StreamAdapter adapter;

	StreamImageListener(StreamAdapter adapter)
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
	public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) 
	{
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap)
	{
		((ImageView) view).setImageBitmap(bitmap);
	}
}
