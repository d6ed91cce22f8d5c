/*
 * Click handler that closes the PinterestActivity it was built with by calling finish(), whatever
 * view was clicked.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
	
	final PinterestActivity activity;
	
	CloseClickListener(PinterestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
