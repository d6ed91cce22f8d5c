/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package com.lanrania.sdk.android;

public final class Resources2 {
}
