package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

/**
 * On failure the view gets loading_small, the same image shown while loading. The view must be an
 * ImageView.
 */
class RankingImageListener implements com.c.a.b.f.a
{
	final RankingAdapter adapter;

	RankingImageListener(RankingAdapter adapter)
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
	public void a(String uri, View view, Bitmap bitmap) 
	{
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public void a(String uri, View view, com.c.a.b.a.b reason) 
	{
		((ImageView) view).setImageResource(R.drawable.loading_small);
	}
}
