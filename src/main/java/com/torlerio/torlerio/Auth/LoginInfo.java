/*
 * Keeps the login state in the private "myPrifle" preferences and drives Facebook sign-in. The
 * chain runs loginWithFacebook, FacebookSessionCallback when a session must be opened,
 * requestFacebookProfile, FacebookMeCallback, registerFacebookUser and InsertUserCallback, and
 * each step reads what the previous one wrote to preferences. isLoggedIn, isVerifiedUser and
 * getLoginKey read the stored ACCESS_TOKEN, user_type and id. putCommonParams adds the device and
 * token fields that other requests share, and logout wipes both the Facebook session and the
 * preferences.
 */
package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.androidquery.AQuery;
import com.facebook.Session;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.receiver.ReferrerReceiver;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {
	
	/**
	 * One shared, mutable list, passed to every openActiveSession call.
	 */
	private static final List<String> facebookPermissions = new PermissionList();
	
	/**
	 * user_type 1 yields "at:" plus ACCESS_TOKEN, e.g. "at:abc". Any other value, including the 0
	 * stored by InsertUserCallback, yields the stored id, or "" when none is saved.
	 */
	public static String getLoginKey(Context context) {
		SharedPreferences pref = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		return pref.getInt("user_type", 0) == 1 ? "at:"+pref.getString("ACCESS_TOKEN", "") : pref.getString("id", "");
	}
	
	/**
	 * Fills the passed map in place and returns that same map. Missing preference values become
	 * "", except the token, which is put as null when logged out. Both version fields are left out
	 * if the package lookup fails.
	 */
	public static Map<String,Object> putCommonParams(Context context, Map<String,Object> params) {
		SharedPreferences pref = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		params.put("andoridSecureKey", AppUtils.getAndroidId(context));
		params.put("androidimei", AppUtils.getDeviceId(context));
		params.put("affuwhaffToken",pref.getString("ACCESS_TOKEN", null));
		params.put("buildModel",Build.MODEL);
		params.put("wifiMacAdress", pref.getString("wifiMacAddr", ""));
		params.put("googlePlayADID",pref.getString("googleplay_adid", ""));
		params.put("language", Locale.getDefault().getLanguage());
		params.put("country", Locale.getDefault().getCountry());
		params.put("facebook_access_token", pref.getString("facebook_access_token", ""));
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			params.put("versionCode", info.versionCode);
			params.put("versionName", info.versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * An already open session is reused directly. Otherwise one is opened with login UI allowed
	 * (the true argument), and the flow continues in FacebookSessionCallback. Both paths store the
	 * token before requestFacebookProfile, which reads it from preferences.
	 */
	public static void loginWithFacebook(Activity activity) {
		Session session = Session.getActiveSession();
		if(session == null || !session.isOpened()) {
			Session.openActiveSession(activity, true, facebookPermissions, new FacebookSessionCallback(activity));
		} else {
			final String access_token = session.getAccessToken();

			SharedPreferences pref					= activity.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor			= pref.edit(); 

			editor.putString("facebook_access_token", access_token);
			editor.commit();

			requestFacebookProfile(activity);
		}
	}
	
	public static void logout(final Context context) {
		// close facebook session
		try {
			Session facebookSession = Session.getActiveSession();
			// With no active session, a new one is created and cleared, so any token the Facebook
			// SDK had cached is erased as well.
			if(facebookSession != null) {
				if(!facebookSession.isClosed()) {
					facebookSession.closeAndClearTokenInformation();
				}
			} else {
				facebookSession = new Session(context);
				Session.setActiveSession(facebookSession);
				facebookSession.closeAndClearTokenInformation();			
			}
			// Failures here are only logged, so the preferences below are still cleared.
			UserSession.reset();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// remove preferences
		SharedPreferences pref						 			= context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor							= pref.edit(); 
		
		editor.putString("ACCESS_TOKEN", null);
		editor.putString("facebook_access_token", null);
		editor.putString("facebook_access_expires", null);
		editor.putString("id", null);
		editor.putBoolean("invited", false);
		editor.putBoolean("isfirst", false);
		editor.putLong("facebook_access_expires", 0);
		editor.putLong("tad_token", 0);
		// When applied, clear() runs before the puts regardless of call order. The file ends up
		// holding only invited=false, isfirst=false, facebook_access_expires=0 (the later putLong
		// replaces the putString) and tad_token=0, while the null string puts just remove their
		// keys.
		editor.clear();
		// apply() updates the in-memory values at once and writes to disk later, so isLoggedIn is
		// already false when logout returns.
		editor.apply();
	}

	/**
	 * Builds the insertUser request from a Facebook profile, stores name, gender, birthday and id
	 * locally, then posts it to InsertUserCallback. Missing profile fields become empty strings,
	 * except id: without it MainActivity is reopened and nothing is stored or sent.
	 */
	static void registerFacebookUser(JSONObject data, Context context) {
		SharedPreferences pref						 			= context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor							= pref.edit();
		
		Map<String,Object> params											= new HashMap<String,Object>();
		String logMsg = "";

		String gender = "";
		try {
			gender = data.getString("gender");
		} catch (JSONException e1) {}
		
		String email = "";
		try {
			email = data.getString("email");
		} catch (JSONException e) {}
		String userName = "";
		try {
			userName = data.getString("name");
		} catch (JSONException e) {}
		
		// Unlike the other fields, id starts as null, so an absent id is caught by the check
		// below.
		String facebookId = null;
		try {
			facebookId = data.getString("id");
		} catch (JSONException e) {}
		String birthday = "";
		try {
			birthday = data.getString("birthday");
		} catch (JSONException e) {}

		// The text "null" is rejected too, because getString turns a JSON null value into that
		// string.
		if(facebookId == null  || facebookId.equals("null")) {
			logMsg += "Data =" + data.toString() + "\n";
			logMsg += "msg = " + "facebookid is null";

			Intent intent = new Intent(context, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
			context.startActivity(intent);
			return;
		}

		String profileUrl = "https://graph.facebook.com/"+facebookId+"/picture?type=large";

		// Anything other than exactly "male" or "female", including a missing gender, gives an
		// empty sex.
		String sex = "";
		if(gender.equals("male"))
			sex = "M";
		else if(gender.equals("female"))
			sex = "F";

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			params.put("versionCode", info.versionCode);
			params.put("versionName", info.versionName);

		} catch (PackageManager.NameNotFoundException e) {
		}

		String gcmRegId = pref.getString("gcmRegId", "");
		if(gcmRegId == "")
			gcmRegId = "asd";

		String device_imei = AppUtils.getDeviceId(context);
		String device_id = AppUtils.getAndroidId(context);

		// The birthday is stored under the "age" key as received. The full gender word is stored,
		// not the M/F code.
		editor.putString("age", birthday);
		editor.putString("gender", gender);
		editor.putString("name", userName);
		editor.putString("id", facebookId);
		// commit() is synchronous, so the name, gender, birthday and id stay stored even if the
		// request below fails.
		editor.commit();

		params.put("gcmRegId", gcmRegId);
		params.put("androidimei", device_imei);
		params.put("andoridSecureKey", device_id);
		params.put("reffrer",ReferrerReceiver.getStoredReferrerParams(context).toString());
		params.put("email", email);
		params.put("userId", "");
		params.put("name", userName);
		params.put("sex", sex);
		params.put("country", Locale.getDefault().getCountry());
		params.put("language", Locale.getDefault().getLanguage());
		params.put("paypalId", "");
		params.put("facebookId", facebookId);
		params.put("googleId", "");
		params.put("socialType", 0);
		params.put("likeYn", "N");
		params.put("profileUrl", profileUrl);
		params.put("birthDay", birthday);

		params.put("buildModel",Build.MODEL);
		params.put("timeZone", TimeUtils.getTimeZoneOffset());
		params.put("facebookAccessToken", pref.getString("facebook_access_token", ""));

		// The host resource must end with a separator, because the path is appended directly.
		String url = context.getString(R.string.host) + "User/insertUser";
		AQuery aquery = new AQuery(context);
		aquery.ajax(url, params, JSONObject.class, new InsertUserCallback(context, params, pref));
	}

	/**
	 * True from the moment InsertUserCallback stores ACCESS_TOKEN until logout removes it.
	 */
	public static boolean isLoggedIn(Context context) {
		SharedPreferences pref = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		return pref.getString("ACCESS_TOKEN", null) == null ? false : true;
	}
	
	/**
	 * Only user_type 1 requires is_verification_email to be 1. Any other type counts as verified;
	 * for example, user_type 0 with no flag returns true.
	 */
	public static boolean isVerifiedUser(Context context) {
		SharedPreferences pref = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		return pref.getInt("user_type", 0) != 1 || pref.getInt("is_verification_email",0) == 1 ? true : false;
	}
	
	/**
	 * Uses the token saved by loginWithFacebook or FacebookSessionCallback. When none is stored,
	 * the request is still sent with an empty token.
	 */
	static void requestFacebookProfile(Context context) {
		SharedPreferences pref = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		String fbMeRequest = "https://graph.facebook.com/me?access_token="+pref.getString("facebook_access_token", "");
		AQuery aquery = new AQuery(context);
		aquery.ajax(fbMeRequest, JSONObject.class, new FacebookMeCallback(context));
	}
	
}
