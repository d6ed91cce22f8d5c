package com.sponsorpay.common;

/**
 * Stand-in for com.sponsorpay.common.Session of the SponsorPay SDK: only the type that
 * AdapterBase names as its bound.
 */
public class Session {
}
