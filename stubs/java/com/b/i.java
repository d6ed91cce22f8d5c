package com.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for MobileAppTracker's install referrer receiver under its obfuscated name com.b.i.
 * It records and reports nothing.
 */
public class i extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
