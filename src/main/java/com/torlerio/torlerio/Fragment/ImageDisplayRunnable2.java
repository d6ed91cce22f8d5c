package com.torlerio.torlerio.Fragment;

import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.g_2;

/**
 * When run, calls loader.a with a null first argument and the view and options given at
 * construction.
 */
class ImageDisplayRunnable2 implements Runnable{
	private final g_2 loader;
	private final ImageView imageView;
	private final d_2 displayOptions;
	
	ImageDisplayRunnable2(g_2 loader, ImageView imageView, d_2 displayOptions){
		this.loader = loader;
		this.imageView = imageView;
		this.displayOptions = displayOptions;
	}
	
	@Override
	public void run() {
		loader.a(null, imageView, displayOptions);
	}

}
