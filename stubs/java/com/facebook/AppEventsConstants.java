package com.facebook;

/**
 * Stand-in for com.facebook.AppEventsConstants of the Facebook Android SDK 3.x.
 */
public class AppEventsConstants {
	public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
}
