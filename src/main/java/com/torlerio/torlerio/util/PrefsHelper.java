/*
 * Reads float preferences stored as strings in the "myPrifle" file through one shared instance.
 * getInstance stores the context that readFloatPref uses and replaces it on every call, so it must
 * run first. A missing key reads as 0; a non-numeric string throws NumberFormatException.
 */
package com.torlerio.torlerio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	private static PrefsHelper instance = new PrefsHelper();
	private static Context appContext;

	public static PrefsHelper getInstance(Context context) {

		appContext = context;
		return instance;
	}

	public float readFloatPref(String key) {

		SharedPreferences prefs = appContext.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		
		String value = prefs.getString(key, null);
		
		if (value==null) {
			value = "0";
		}
		
		return Float.parseFloat(value);
	}

}
