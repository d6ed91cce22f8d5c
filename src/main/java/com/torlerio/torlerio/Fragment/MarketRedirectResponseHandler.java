package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;

import org.json.JSONObject;

/**
 * Response handler which opens this application's page in the market.
 *
 */
class MarketRedirectResponseHandler extends AjaxCallback<JSONObject> {
	private final Context context;

	MarketRedirectResponseHandler(final Context context) {
		super();
		this.context = context;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		// errorCode is read only for a 200 status with a body. Any other status code goes straight
		// to handleResultCode.
		if (status.getCode() == 200 && json != null) {
			// A missing or non-integer errorCode throws, and the empty catch ignores it, so
			// nothing opens.
			try {
				if (json.getInt("errorCode") == 0) {
					// On errorCode 0 this app's own store page opens, built from the context's
					// package name.
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
					it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					it.addFlags(Intent.FLAG_FROM_BACKGROUND);

					context.startActivity(it);
				}
				else {
					ReslutCode.handleResultCode(context, json.getInt("errorCode"));
				}
			}
			catch (Exception e) {
			}
		}
		else {
			ReslutCode.handleResultCode(context, status.getCode());
		}
	}
}
