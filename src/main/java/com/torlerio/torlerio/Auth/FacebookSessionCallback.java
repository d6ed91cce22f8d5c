/*
 * Facebook session status listener that LoginInfo.loginWithFacebook supplies when it has to open a
 * new session. Every state change is logged. Once the session is open, its access token is saved
 * under "facebook_access_token" and the profile request starts, which continues the chain in
 * FacebookMeCallback.
 */
package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
	private final Activity activity;

	FacebookSessionCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		Log.i("1", "LoginInfo");
		Log.i("1", "LoginInfo state"+state.toString());
		if(exception != null)
			Log.i("1", "LoginInfo exception"+exception.toString());
		if (state.isOpened()) {
			final String access_token = session.getAccessToken();
			SharedPreferences pref	= activity.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor	= pref.edit(); 
			editor.putString("facebook_access_token", access_token);
			// commit() writes synchronously, so requestFacebookProfile, which reads the token back
			// from preferences, already sees it.
			editor.commit();
			LoginInfo.requestFacebookProfile(activity);
		}
	}
}
