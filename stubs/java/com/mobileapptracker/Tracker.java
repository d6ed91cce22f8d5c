package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for com.mobileapptracker.Tracker, MobileAppTracker's install referrer receiver. It
 * records and reports nothing.
 */
public class Tracker extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
