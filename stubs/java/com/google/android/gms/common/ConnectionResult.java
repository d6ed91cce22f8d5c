package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in for com.google.android.gms.common.ConnectionResult of Google Play services. The
 * stand-in PlusClient never fails, so no result has a resolution.
 */
public class ConnectionResult {

	public boolean hasResolution() {
		return false;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
	}
}
