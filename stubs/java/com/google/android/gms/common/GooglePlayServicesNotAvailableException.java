package com.google.android.gms.common;

/**
 * Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException of Google
 * Play services. The stand-ins never throw it.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
}
