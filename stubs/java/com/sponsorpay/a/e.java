package com.sponsorpay.a;

/**
 * Stand-in for SponsorPayAdvertiser of the SponsorPay SDK under its obfuscated name
 * com.sponsorpay.a.e, with a = reportActionCompletion(actionId). It reports nothing.
 */
public class e {
	public static void a(String actionId) {
	}
}
