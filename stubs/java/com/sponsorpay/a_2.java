package com.sponsorpay;

import android.app.Activity;

/**
 * Stand-in for SponsorPay (SponsorPay SDK) under its obfuscated name com.sponsorpay.a_2, with
 * a = start(appId, userId, securityToken, activity). It starts nothing and reports nothing.
 */
public class a_2 {
	public static void a(String appId, String userId, String securityToken, Activity activity) {
	}
}
