package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;

/**
 * Success posts the bitmap through MainActivity.handler. Failure sets loading_large at once. The
 * view must be an ImageView or the cast throws.
 */
class LargeLoadingImageListener implements com.c.a.b.f.a {

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		MainActivity.handler.post(new LargeImageUpdater(this, view, loadedImage));
	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
		((ImageView) view).setImageResource(R.drawable.loading_large);
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
