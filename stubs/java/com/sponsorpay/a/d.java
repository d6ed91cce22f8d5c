package com.sponsorpay.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the install referrer receiver of the SponsorPay SDK under its obfuscated name
 * com.sponsorpay.a.d. It reports nothing.
 */
public class d extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
