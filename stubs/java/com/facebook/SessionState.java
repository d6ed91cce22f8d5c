package com.facebook;

/**
 * Stand-in for com.facebook.SessionState of the Facebook Android SDK 3.x. Only the states the
 * stand-in Session passes through.
 */
public enum SessionState {
	CREATED,
	OPENED,
	CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
