package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.torlerio.torlerio.Activity.MainActivity;

/**
 * Only the overload that receives a loaded bitmap does any work; the other three callbacks are
 * empty.
 */
class ImageLoadListener implements com.c.a.b.f.a {

	private final Activity activity;

	ImageLoadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.b failReason) {

	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// The activity passed in must be a MainActivity, because its handler is used to post the
		// update.
		MainActivity mainActivity = (MainActivity) activity;
		// Sets the loaded bitmap on the main thread
		mainActivity.handler.post(new ImageViewUpdateRunnable(this, view, loadedImage));
	}

	@Override
	public void b(String imageUri, View view) {

	}


}
