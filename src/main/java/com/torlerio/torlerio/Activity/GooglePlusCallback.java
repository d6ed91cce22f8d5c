package com.torlerio.torlerio.Activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.PrefsHelper;

import org.json.JSONObject;

/**
 * Handles the JSON reply of an AQuery request made on behalf of PlusOneActivity. A 200 status with
 * a body whose errorCode is 0 formats the stored google_plus_point value as a price, shows it in a
 * short toast and closes the activity. Any other errorCode, or any non-200 status or null body,
 * goes to ReslutCode.handleResultCode.
 */
class GooglePlusCallback extends AjaxCallback<JSONObject> {

	final PlusOneActivity activity;

	GooglePlusCallback(PlusOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		int statusCode = status.getCode();

		// A 200 reply with a null body also lands in the else branch, so handleResultCode receives
		// the HTTP code 200 rather than a server errorCode.
		if (statusCode == 200 && json != null) {
			try {
				int errorCode = json.getInt("errorCode");
				if (errorCode == 0) {
					float point = PrefsHelper.getInstance(activity).readFloatPref("google_plus_point");
					String price = CurrencyFormatter.formatPrice(activity, point);
					Toast.makeText(activity, activity.getString(R.string.google_toast, price), Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					ReslutCode.handleResultCode(activity, json.getInt("errorCode"));
				}
			} catch (Exception e) {

			}
		} else {
			ReslutCode.handleResultCode(activity, statusCode);
		}
	}

}
