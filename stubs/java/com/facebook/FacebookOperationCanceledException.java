package com.facebook;

/**
 * Stand-in for com.facebook.FacebookOperationCanceledException of the Facebook Android SDK 3.x.
 */
public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException() {
	}
}
