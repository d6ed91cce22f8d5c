package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

/**
 * Thumbnail callbacks for EarnAdapter. Success shows the bitmap, failure resets to loading_small,
 * and the other two callbacks do nothing.
 */
class EarnImageListener implements com.c.a.b.f.a {

	final EarnAdapter adapter;
	EarnImageListener(EarnAdapter adapter) {
		this.adapter = adapter;
	};
	
	@Override
	public void a(String uri, View view) {

	}

	@Override
	public void a(String uri, View view, Bitmap loadedImage) {
		// The cast holds because EarnAdapter always passes the row's ImageView.
		ImageView imageView = (ImageView) view;
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void a(String uri, View view, com.c.a.b.a.b failReason) {
		ImageView imageView = (ImageView) view;
		imageView.setImageResource(R.drawable.loading_small);
	}

	@Override
	public void b(String uri, View view) {

	}

}
