package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

/**
 * Listener for the icon. Both the failure callback and b reset it to the small loading drawable; a
 * loaded bitmap replaces it.
 */
class IconImageListener implements com.c.a.b.f.a {

	final LockScreenItemFragment fragment;
	
	IconImageListener(LockScreenItemFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
		((ImageView)view).setImageResource(R.drawable.loading_small);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if(view != null || loadedImage != null){
			((ImageView)view).setImageBitmap(loadedImage);
		}
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void b(String imageUri, View view) {
		((ImageView)view).setImageResource(R.drawable.loading_small);
	}
}
