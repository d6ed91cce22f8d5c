package com.google.a.a;

import android.content.Context;

/**
 * Stand-in for the AdWords conversion reporter of Google's conversion tracking SDK under its
 * obfuscated name com.google.a.a.a (a = reportWithConversionId). It reports nothing.
 */
public class a {
	public static void a(Context context, String conversionId, String label, String value, boolean isRepeatable) {
	}
}
