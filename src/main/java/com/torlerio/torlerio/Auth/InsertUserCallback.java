package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.AppEventsConstants;
import com.facebook.AppEventsLogger;
import com.google.android.gcm.GCMRegistrar;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Activity.InviteCodeActivity;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the insertUser reply. On errorCode 0 it stores the access token, registers for push and
 * finishes the activity with RESULT_OK, so context must be an Activity.
 */
class InsertUserCallback extends AjaxCallback<JSONObject> {
	private final SharedPreferences preferences;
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
		// Anything other than 200 with a body is passed to ReslutCode, which shows the network
		// error toast for unmatched values.
		if (resultCode != 200 || resultData == null) {
			ReslutCode.handleResultCode(context, status.getCode());
			return;
		}
		
		try {
			if ( resultData.getInt("errorCode") == 0) {
				JSONObject data = resultData.getJSONObject("data");
				
				int isNewUser = data.getInt("IS_NEW_USER");
				// These steps run only for a first registration. InviteCodeActivity is started
				// before this activity finishes below.
				if(isNewUser > 0) {

					com.b.g.a(context, "YOUR_ADVERTISER_ID", "YOUR_CONVERSION_KEY");
					com.b.g mat =  com.b.g.a();
					// toString needs non-null email, name and facebookId entries in params.
					mat.f(params.get("email").toString());
					mat.h(params.get("name").toString());
					mat.g(params.get("facebookId").toString());
					mat.d(params.get("facebookId").toString());
					mat.a("registration");

					AppEventsLogger logger = AppEventsLogger.newLogger(context);
					logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);

					Intent intent_invite_code = new Intent( context, InviteCodeActivity.class	);
					context.startActivity(intent_invite_code);
				}

				try {
					com.b.g.a(context, context.getString(R.string.mobileapptracker_adid), context.getString(R.string.mobileapptracker_conversionkey));
					com.b.g mat0 =  com.b.g.a();
					mat0.a((Activity) context);

					mat0.a(preferences.getString("googleplay_adid", null), preferences.getBoolean("googleplay_ad_boolean", false));

					com.b.g mat1 = com.b.g.a();
					mat1.f(params.get("email").toString());
					mat1.h(params.get("name").toString());
					mat1.g(params.get("facebookId").toString());
					mat1.d(params.get("facebookId").toString());
					mat1.a("registration");

				} catch (IllegalStateException e) {
					e.printStackTrace();
				}               

				Activity activity = MainActivity.sActivity;

				com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(activity, context.getResources().getString(R.string.googlead_conversionid), context.getString(R.string.googlead_conversionlabel), String.valueOf(0.001), true);

				int isNewDevice = data.getInt("IS_DEVICE_NEW_USER");

				SharedPreferences pref = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				// user_type 0 makes isVerifiedUser treat the account as verified and getLoginKey
				// use the stored id.
				editor.putInt("user_type", 0);
				// isLoggedIn checks this key, so the user counts as logged in from here on.
				editor.putString("ACCESS_TOKEN", data.getString("ACCESS_TOKEN"));
				editor.commit();

				if(GCMRegistrar.f(context)) GCMRegistrar.c(context);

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
