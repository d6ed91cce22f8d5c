/*
 * Holds one WebViewActivity, fixed at construction, for use within this package.
 */
package com.lanrania.sdk.android;

public class ActivityWrapper {
	final WebViewActivity activity;
	public ActivityWrapper(WebViewActivity activity) {
		this.activity = activity;
	}
}
