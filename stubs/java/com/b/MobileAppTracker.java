package com.b;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for MobileAppTracker (MAT) as MainActivity calls it, in the SDK's obfuscated package
 * com.b: init, getInstance, a = setReferralSources, c = measureSession, and the device id
 * setters. It records and reports nothing.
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

	public void a(Activity activity) {
	}

	public void c() {
	}

	public void setAdvertisingId(String advertisingId, boolean isLimitAdTrackingEnabled) {
	}

	public void setMacAddress(String macAddress) {
	}

	public void setAndroidId(String androidId) {
	}

	public void setDeviceId(String deviceId) {
	}
}
