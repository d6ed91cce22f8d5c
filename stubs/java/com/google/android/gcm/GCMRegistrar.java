package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for com.google.android.gcm.GCMRegistrar of the GCM client library (push), with the
 * members the app calls. Registration keeps a generated id in the stand-in's own preferences and
 * delivers a REGISTRATION intent to the app's GCMIntentService; unregistration clears it and
 * delivers an unregistered one. No network.
 */
public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** This device always has the push service. */
	public static void checkDevice(Context context) {
	}

	/** Nothing to check. */
	public static void checkManifest(Context context) {
	}

	public static void unregister(Context context) {
		String regId = getPrefs(context).getString(PROPERTY_REG_ID, "");
		getPrefs(context).edit().remove(PROPERTY_REG_ID).commit();
		Intent intent = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		intent.putExtra(GCMBaseIntentService.EXTRA_UNREGISTERED, regId);
		GCMBaseIntentService.runIntentInService(context, intent);
	}

	public static boolean isRegistered(Context context) {
		return getPrefs(context).getString(PROPERTY_REG_ID, "").length() > 0;
	}

	public static void register(Context context, String... senderIds) {
		String regId = getPrefs(context).getString(PROPERTY_REG_ID, "");
		if (regId.length() == 0) {
			regId = UUID.randomUUID().toString();
			getPrefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
		}
		Intent intent = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
		GCMBaseIntentService.runIntentInService(context, intent);
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
