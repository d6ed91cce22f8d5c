package com.pinterest.pinit;

/**
 * Stand-in for PinItListener of the Pinterest PinIt SDK under its obfuscated name
 * com.pinterest.pinit.c: the callbacks of a PinItButton, empty unless overridden.
 */
public abstract class c {
	public void onStart() {
	}

	public void onComplete(boolean completed) {
	}

	public void onException(Exception e) {
	}
}
