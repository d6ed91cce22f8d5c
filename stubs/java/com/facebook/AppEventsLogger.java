package com.facebook;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for com.facebook.AppEventsLogger of the Facebook Android SDK 3.x (analytics). Logs
 * and reports nothing.
 */
public class AppEventsLogger {

	private AppEventsLogger() {
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}

	public void logEvent(String eventName) {
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
	}
}
