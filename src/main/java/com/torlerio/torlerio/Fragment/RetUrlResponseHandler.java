/*
 * Handles a ret-url reply. A non-200 status is reported with an already-completed-offer toast,
 * errorCode 0 opens data.RetUrl through a view intent, and other codes go to
 * ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler which consumes a returned ret url and opens the returned url in a browser
 *
 */
class RetUrlResponseHandler extends AjaxCallback<JSONObject> {
	private final Context context;

	RetUrlResponseHandler(final Context context) {
		super();
		this.context = context;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		try {
			// Every non-200 status gets the same toast and skips handleResultCode. With a 200
			// status, json is used without a null check, and the catch covers only JSONException.
			if (status.getCode() != 200) {
				Toast.makeText(context, R.string.aleady_complete_offer,
						Toast.LENGTH_SHORT).show();

			}
			else if (json.getInt("errorCode") == 0) {
				// RetUrl is read from the nested data object, not from the top level of the reply.
				String link = json.getJSONObject("data").getString("RetUrl");
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
				it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				it.addFlags(Intent.FLAG_FROM_BACKGROUND);

				context.startActivity(it);
			}
			else {
				ReslutCode.handleResultCode(context, json.getInt("errorCode"));
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
