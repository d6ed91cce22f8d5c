package com.google.android.gms.common;

/**
 * Stand-in for com.google.android.gms.common.GooglePlayServicesRepairableException of Google
 * Play services. The stand-ins never throw it.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
