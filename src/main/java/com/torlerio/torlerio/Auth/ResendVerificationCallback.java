/*
 * Reply handler for the resend-verification request made by ResendVerificationListener. Only
 * errorCode 0 shows the confirmation toast. A null body, any other code or a missing errorCode key
 * ends silently, without the ReslutCode handling used elsewhere.
 */
package com.torlerio.torlerio.Auth;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.R;

import org.json.JSONException;
import org.json.JSONObject;

class ResendVerificationCallback extends AjaxCallback<JSONObject> {
	final ResendVerificationListener resendListener;
	private final Context context;

	ResendVerificationCallback(ResendVerificationListener resendListener,
			Context context) {
		this.resendListener = resendListener;
		this.context = context;
	}

	@Override
	public void callback(String url, JSONObject data, AjaxStatus status) {
		try {
			if (data != null && data.getInt("errorCode") == 0) {
				Toast.makeText(context, R.string.email_verification_resend_complete, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
