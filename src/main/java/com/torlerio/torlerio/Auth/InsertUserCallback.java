/*
 * Handles the server reply to the insertUser request sent by LoginInfo.registerFacebookUser. A
 * non-200 status, a missing body or a non-zero errorCode goes to ReslutCode.handleResultCode. On
 * success, a new user triggers registration events and InviteCodeActivity. Then the tracker and
 * conversion reports run, the server's ACCESS_TOKEN is stored, push registration is redone and the
 * calling activity finishes with RESULT_OK.
 */
package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.AppEventsConstants;
import com.facebook.AppEventsLogger;
import com.google.android.gcm.GCMRegistrar;
import com.mobileapptracker.MobileAppTracker;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Activity.InviteCodeActivity;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class InsertUserCallback extends AjaxCallback<JSONObject> {
	private final SharedPreferences preferences;
	/**
	 * The request map exactly as posted. "email", "name" and "facebookId" must be present, because
	 * toString() on a missing entry throws; registerFacebookUser always puts all three.
	 */
	private final Map params;
	private final Context context;
	
	InsertUserCallback(Context context, Map params, SharedPreferences preferences) { 
		this.context = context;
		this.params = params;
		this.preferences = preferences;
	}
	
	@Override
	public void callback(String url, JSONObject resultData, AjaxStatus status) {
		int resultCode = status.getCode();
		// A 200 with no parsable JSON also lands here and passes the HTTP code itself. For
		// example, 200 reaches handleResultCode as 200 and shows the network error toast.
		if (resultCode != 200 || resultData == null) {
			ReslutCode.handleResultCode(context, status.getCode());
			return;
		}
		
		try {
			// A missing errorCode, data or other key throws JSONException. That is only logged at
			// the end, leaving the activity open with no message.
			if ( resultData.getInt("errorCode") == 0) {
				JSONObject data = resultData.getJSONObject("data");
				
				int isNewUser = data.getInt("IS_NEW_USER");
				// Only a positive IS_NEW_USER sends the registration events and opens the
				// invite-code screen, which is started before this activity finishes below.
				if(isNewUser > 0) {

					MobileAppTracker.init(context, "YOUR_ADVERTISER_ID", "YOUR_CONVERSION_KEY");
					MobileAppTracker mat =  MobileAppTracker.getInstance();
					mat.setUserEmail(params.get("email").toString());
					mat.setUserName(params.get("name").toString());
					mat.setUserId(params.get("facebookId").toString());
					mat.setFacebookUserId(params.get("facebookId").toString());
					mat.measureAction("registration");

					AppEventsLogger logger = AppEventsLogger.newLogger(context);
					logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);

					Intent intent_invite_code = new Intent( context, InviteCodeActivity.class	);
					context.startActivity(intent_invite_code);
				}

				// This block runs on every successful login, new user or not, using the tracker
				// ids from resources. An IllegalStateException skips only the tracking, not the
				// rest of the login.
				try {
					MobileAppTracker.init(context, context.getString(R.string.mobileapptracker_adid), context.getString(R.string.mobileapptracker_conversionkey));
					MobileAppTracker mat0 =  MobileAppTracker.getInstance();
					// This cast, like setResult and finish below, requires context to be an
					// Activity, and a ClassCastException is not caught.
					mat0.setReferralSources((Activity) context);

					mat0.setGoogleAdvertisingId(preferences.getString("googleplay_adid", null), preferences.getBoolean("googleplay_ad_boolean", false));

					MobileAppTracker mat1 = MobileAppTracker.getInstance();
					mat1.setUserEmail(params.get("email").toString());
					mat1.setUserName(params.get("name").toString());
					mat1.setUserId(params.get("facebookId").toString());
					mat1.setFacebookUserId(params.get("facebookId").toString());
					mat1.measureAction("registration");

				} catch (IllegalStateException e) {
					e.printStackTrace();
				}               

				Activity activity = MainActivity.sActivity;

				com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(activity, context.getResources().getString(R.string.googlead_conversionid), context.getString(R.string.googlead_conversionlabel), String.valueOf(0.001), true);

				int isNewDevice = data.getInt("IS_DEVICE_NEW_USER");

				SharedPreferences pref = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				// user_type 0 makes getLoginKey return the stored Facebook "id" and makes
				// isVerifiedUser return true without any email check.
				editor.putInt("user_type", 0);
				editor.putString("ACCESS_TOKEN", data.getString("ACCESS_TOKEN"));
				// commit() is synchronous, so isLoggedIn is true as soon as this line runs.
				editor.commit();

				// Any existing push registration is dropped before registering again with the
				// push_id sender from resources.
				if(GCMRegistrar.isRegistered(context)) GCMRegistrar.unregister(context);

				GCMRegistrar.register(context, context.getString(R.string.push_id));


				((Activity)context).setResult(Activity.RESULT_OK);
				((Activity)context).finish();

			} else {
				ReslutCode.handleResultCode(context, resultData.getInt("errorCode"));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
}
