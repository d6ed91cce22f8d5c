package com.google.android.gms.common;

import android.os.Bundle;

/**
 * Stand-in for com.google.android.gms.common.GooglePlayServicesClient of Google Play services:
 * its two listener interfaces.
 */
public interface GooglePlayServicesClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onDisconnected();
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
