package com.sponsorpay;

import android.app.Activity;

/**
 * Stand-in for com.sponsorpay.SponsorPay of the SponsorPay SDK, with start. It starts nothing and
 * reports nothing.
 */
public class SponsorPay {
	public static void start(String appId, String userId, String securityToken, Activity activity) {
	}
}
