package com.lanrania.sdk.android;

import android.content.Context;

/**
 * Stand-in for the offerwall SDK's advertiser agent under its obfuscated name
 * com.lanrania.sdk.android.g: static a() = getInstance, a(Context, String, String, String) =
 * report app start. It reports nothing.
 */
public class g {
	private static g instance;

	private g() {
	}

	public static g a() {
		if (instance == null)
			instance = new g();
		return instance;
	}

	public void a(Context context, String advertiserId, String password, String campaignId) {
	}
}
