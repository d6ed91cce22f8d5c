package com.torlerio.torlerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Only the success callback acts. A failed load leaves whatever the display options put into the
 * view.
 */
class InviteImageListener implements com.c.a.b.f.a {

	final InviteAdapter adapter;
	InviteImageListener(InviteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(String uri, View view) {

	}

	@Override
	public void a(String uri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void a(String uri, View view, com.c.a.b.a.b failReason) {
			
	}

	@Override
	public void b(String uri, View view) {

	}

}
