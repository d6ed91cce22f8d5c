/*
 * Pin It callbacks for PinterestActivity that run the base PinItListener behaviour first, then
 * write one info line under the "devuser" tag for start, exception and completion.
 */
package com.torlerio.torlerio.Activity;

import android.util.Log;

class PinterestPinItListener extends com.pinterest.pinit.PinItListener {

	final PinterestActivity activity;

	PinterestPinItListener(PinterestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("devuser", "PinItListener.onStart");
	}

	@Override
	public void onException(Exception e) {
		super.onException(e);
		Log.i("devuser", "PinItListener.onException");
	}

	@Override
	public void onComplete(boolean completed) {
		super.onComplete(completed);
		Log.i("devuser", "PinItListener.onComplete");
	}
}
