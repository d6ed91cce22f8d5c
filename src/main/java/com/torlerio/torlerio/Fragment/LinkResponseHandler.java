/*
 * Opens the link stored under the values key "link" once the server reports errorCode 0; the reply
 * supplies only the code, never the address. Other codes and non-200 statuses go to
 * ReslutCode.handleResultCode, and any exception is swallowed.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;

import org.json.JSONObject;

/**
 * Response handler which forwards requests to open links in a browser.
 * 
 */
class LinkResponseHandler extends AjaxCallback<JSONObject> {
	private final ContentValues values;
	private final Context context;

	LinkResponseHandler(final ContentValues values, final Context context) {
		super();
		this.values = values;
		this.context = context;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if (status.getCode() == 200 && json != null) {
			try {
				if (json.getInt("errorCode") == 0) {
					// A missing link key gives null, Uri.parse throws on null, and the empty catch
					// hides that exception.
					String link = values.getAsString("link");
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					it.addFlags(Intent.FLAG_FROM_BACKGROUND);

					context.startActivity(it);
				}
				else {
					ReslutCode.handleResultCode(context,
							json.getInt("errorCode"));
				}
			}
			catch (Exception e) {
			}
		}
		else {
			// A 200 with a null body also lands here and passes 200 itself to handleResultCode.
			ReslutCode.handleResultCode(context, status.getCode());
		}
	}
}
