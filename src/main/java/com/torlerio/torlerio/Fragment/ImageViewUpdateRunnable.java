/*
 * Sets a bitmap captured at construction onto a view; ImageLoadListener posts it to MainActivity's
 * mHandler when a load completes.
 */
package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageViewUpdateRunnable implements Runnable {
	final ImageLoadListener listener;
	private final View view;
	private final Bitmap bitmap;

	ImageViewUpdateRunnable(ImageLoadListener listener, View view, Bitmap bitmap) {
		this.listener = listener;
		this.view = view;
		this.bitmap = bitmap;
	}

	/**
	 * Throws ClassCastException if the view is not an ImageView.
	 */
	@Override
	public void run() {
		((ImageView) view).setImageBitmap(bitmap);
	}
}
