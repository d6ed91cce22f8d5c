package com.b;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for MobileAppTracker (MAT) under its obfuscated name com.b.g, with the members the app
 * calls: a(Context, String, String) = init, a() = getInstance, a(Activity) = setReferralSources,
 * f/h/g/d = the user email, name and id setters, a(String...) = measureAction, a(String, boolean)
 * = the Google advertising id setter. It records and reports nothing.
 */
public class g {
	private static g instance;

	private g() {
	}

	public static void a(Context context, String advertiserId, String conversionKey) {
		if (instance == null)
			instance = new g();
	}

	public static g a() {
		return instance;
	}

	public void a(Activity activity) {
	}

	public void f(String email) {
	}

	public void h(String name) {
	}

	public void g(String id) {
	}

	public void d(String id) {
	}

	public void a(String event) {
	}

	public void a(String event, double revenue, String currency) {
	}

	public void a(String advertisingId, boolean isLimitAdTrackingEnabled) {
	}
}
