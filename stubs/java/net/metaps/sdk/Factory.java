package net.metaps.sdk;

import android.app.Activity;

/**
 * Stand-in for net.metaps.sdk.Factory of the Metaps offerwall SDK (ads). It shows no offer
 * wall and never calls the Receiver.
 */
public class Factory {
	public static void initialize(Activity activity, Receiver receiver, String applicationId, int mode) {
	}

	public static void launchOfferWall(Activity activity, String userId, String scenario) {
	}
}
