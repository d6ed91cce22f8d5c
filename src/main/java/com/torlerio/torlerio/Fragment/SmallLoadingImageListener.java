package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;

/**
 * Small counterpart of LargeLoadingImageListener. Success posts the bitmap through
 * MainActivity.handler, and failure sets loading_small directly. Start and cancel do nothing.
 */
class SmallLoadingImageListener implements com.c.a.b.f.a {

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		MainActivity.handler.post(new SmallImageUpdater(this, view, loadedImage));
	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
		final ImageView imageView = (ImageView) view;
		imageView.setImageResource(R.drawable.loading_small);
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
