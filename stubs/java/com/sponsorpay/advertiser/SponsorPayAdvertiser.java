package com.sponsorpay.advertiser;

/**
 * Stand-in for SponsorPayAdvertiser of the SponsorPay SDK, with reportActionCompletion(actionId).
 * It reports nothing.
 */
public class SponsorPayAdvertiser {
	public static void reportActionCompletion(String actionId) {
	}
}
