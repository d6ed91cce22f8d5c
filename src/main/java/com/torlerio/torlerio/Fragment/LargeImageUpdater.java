/*
 * Runnable that puts a loaded bitmap on a view, which must be an ImageView or run throws
 * ClassCastException; LargeLoadingImageListener posts it through MainActivity.mHandler.
 */
package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class LargeImageUpdater implements Runnable {

	final LargeLoadingImageListener owner;
	private final View view;
	private final Bitmap bitmap;

	LargeImageUpdater(LargeLoadingImageListener owner, View view, Bitmap bitmap) {
		this.owner = owner;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		((ImageView) view).setImageBitmap(bitmap);
	}
}
