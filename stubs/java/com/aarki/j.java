package com.aarki;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Aarki's install referrer handler under its obfuscated name com.aarki.j. It
 * reports nothing.
 */
public class j {
	public static void a(Context context, Intent intent) {
	}
}
