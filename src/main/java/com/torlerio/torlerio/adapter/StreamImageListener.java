package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Only a delivered bitmap is set here. The target view must be an ImageView.
 */
class StreamImageListener implements com.c.a.b.f.a
{
	final StreamAdapter adapter;

	StreamImageListener(StreamAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void a(String uri, View view) 
	{

	}

	@Override
	public void b(String uri, View view)
	{
		
	}

	@Override
	public void a(String uri, View view, com.c.a.b.a.b reason) 
	{
	}

	@Override
	public void a(String uri, View view, Bitmap bitmap)
	{
		((ImageView) view).setImageBitmap(bitmap);
	}
}
