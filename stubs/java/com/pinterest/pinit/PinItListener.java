package com.pinterest.pinit;

/**
 * Stand-in for com.pinterest.pinit.PinItListener of the Pinterest PinIt SDK: the callbacks of a
 * PinItButton, empty unless overridden.
 */
public abstract class PinItListener {
	public void onStart() {
	}

	public void onComplete(boolean completed) {
	}

	public void onException(Exception e) {
	}
}
