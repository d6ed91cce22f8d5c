/*
 * An unchecked wrapper that keeps any Throwable as its cause, so callers need no throws clause.
 */
package com.lanrania.sdk.android;

public final class SdkRuntimeException extends RuntimeException {
	public SdkRuntimeException(Throwable wrapped) {
		super(wrapped);
	}
}
