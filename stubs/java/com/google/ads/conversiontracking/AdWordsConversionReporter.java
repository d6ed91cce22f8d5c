package com.google.ads.conversiontracking;

import android.content.Context;

/**
 * Stand-in for com.google.ads.conversiontracking.AdWordsConversionReporter of Google's AdWords
 * conversion tracking SDK. It reports nothing.
 */
public class AdWordsConversionReporter {
	public static void reportWithConversionId(Context context, String conversionId, String label, String value, boolean isRepeatable) {
	}
}
