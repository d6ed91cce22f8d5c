package com.torlerio.torlerio.Fragment;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * When run, calls loader.displayImage with a null first argument and the view and options given at
 * construction.
 */
class ImageDisplayRunnable3 implements Runnable {
	private final ImageLoader loader;
	private final ImageView imageView;
	private final DisplayImageOptions displayOptions;

	ImageDisplayRunnable3(ImageLoader loader, ImageView imageView,
			DisplayImageOptions displayOptions) {
		this.loader = loader;
		this.imageView = imageView;
		this.displayOptions = displayOptions;
	}

	@Override
	public void run() {
		loader.displayImage(null, imageView, displayOptions);
	}

}
