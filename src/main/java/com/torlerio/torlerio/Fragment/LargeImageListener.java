package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

/**
 * Listener for the large image. It holds the fragment but does not use it in these callbacks.
 */
class LargeImageListener implements com.c.a.b.f.a{

	final LockScreenItemFragment fragment;
	
	LargeImageListener(LockScreenItemFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * On failure the view shows the small loading drawable.
	 */
	@Override
    public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
    	((ImageView)view).setImageResource(R.drawable.loading_small);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    	if(view != null || loadedImage != null) {
    		((ImageView)view).setImageBitmap(loadedImage);
    	}
    }
    @Override
    public void a(String imageUri, View view) {
    }
    @Override
    public void b(String imageUri, View view) {
    }
}
