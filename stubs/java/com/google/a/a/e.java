package com.google.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the install referrer receiver of Google's conversion tracking SDK under its
 * obfuscated name com.google.a.a.e. It reports nothing.
 */
public class e extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
