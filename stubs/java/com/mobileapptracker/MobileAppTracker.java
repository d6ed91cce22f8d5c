/*
 * Every measure and set call has an empty body here, so nothing is sent, unlike the
 * MobileAppTracker library, which reports sessions and actions.
 */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for com.mobileapptracker.MobileAppTracker (MAT), with the members the app calls. It
 * records and reports nothing.
 */
public class MobileAppTracker {
	private static MobileAppTracker instance;

	private MobileAppTracker() {
	}

	public static void init(Context context, String advertiserId, String conversionKey) {
		if (instance == null)
			instance = new MobileAppTracker();
	}

	public static MobileAppTracker getInstance() {
		return instance;
	}

	public void setReferralSources(Activity activity) {
	}

	public void measureSession() {
	}

	public void measureAction(String event) {
	}

	public void measureAction(String event, double revenue, String currency) {
	}

	public void setUserEmail(String email) {
	}

	public void setUserName(String name) {
	}

	public void setUserId(String id) {
	}

	public void setFacebookUserId(String id) {
	}

	public void setGoogleAdvertisingId(String advertisingId, boolean isLimitAdTrackingEnabled) {
	}

	public void setMacAddress(String macAddress) {
	}

	public void setAndroidId(String androidId) {
	}

	public void setDeviceId(String deviceId) {
	}
}
