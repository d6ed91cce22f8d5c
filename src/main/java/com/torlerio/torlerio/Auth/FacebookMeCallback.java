/*
 * Receives the Facebook profile JSON fetched by LoginInfo.requestFacebookProfile and passes it to
 * LoginInfo.registerFacebookUser. A null body is ignored, so the login chain stops there with no
 * message.
 */
package com.torlerio.torlerio.Auth;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class FacebookMeCallback extends AjaxCallback<JSONObject> {
	private final Context context;
	
	FacebookMeCallback(Context context) {
		this.context = context;
	}

	@Override
	public void callback(String url, JSONObject data, AjaxStatus status) {
		if(data != null) {
			LoginInfo.registerFacebookUser(data, context);
		}
	}
}
