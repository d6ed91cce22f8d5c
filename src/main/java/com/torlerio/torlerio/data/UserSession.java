/*
 * Holds the signed-in user's data in static fields: mySummary and productViews come from a my-page
 * response, and userInfo comes from the first DetailMainData entry. saveUserPrefs also writes
 * selected userInfo fields into the private myPrifle SharedPreferences file. reset empties the two
 * lists but leaves userInfo as it was.
 */
package com.torlerio.torlerio.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;

import com.torlerio.torlerio.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps track of logged in user
 */
public class UserSession {

	public static ArrayList<ContentValues> mySummary = new ArrayList<ContentValues>();
	public static ArrayList<ContentValues> productViews = new ArrayList<ContentValues>();

	public static ContentValues userInfo = null;

	public static void reset() {
		mySummary = new ArrayList<ContentValues>();
		productViews = new ArrayList<ContentValues>();
	}

	/**
	 * Throws if the response has no data object, and in that case leaves both lists untouched;
	 * both arrays are read from inside data, not from the top level.
	 */
	public static void loadMyPage(JSONObject response) throws JSONException {
		JSONObject data = response.getJSONObject("data");
		mySummary = AppUtils.jsonArrayToContentValues(data,	"SummaryMyPage");
		productViews = AppUtils.jsonArrayToContentValues(data,	"ListUserViewProduct");
	}

	public static boolean saveUserPrefs(Activity activity, JSONObject response) {
		// isNull is true for a missing key or a JSON null, and either way nothing is written and
		// false is returned.
		if (!response.isNull("DetailMainData")) {
			userInfo = AppUtils.jsonFirstObjectToContentValues(response, "DetailMainData");
			SharedPreferences pref = activity.getSharedPreferences("myPrifle", Activity.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			// putInt takes an int, so each getAsInteger result is unboxed; a missing or
			// non-numeric field gives null and throws before apply, which leaves the stored
			// preferences unchanged.
			edit.putInt("google_plus", userInfo.getAsInteger("IS_GOOGLE_PLUS"));
			edit.putInt("is_review", userInfo.getAsInteger("IS_MARKET_REVIEW"));
			edit.putString("invite_code", userInfo.getAsString("INVITE_CODE"));
			edit.putString("name", userInfo.getAsString("NAME"));
			edit.putString("profile_url", userInfo.getAsString("PROFILE_URL"));
			edit.putInt("is_notice", userInfo.getAsInteger("IS_NOTICE"));
			edit.putInt("user_type", userInfo.getAsInteger("USER_TYPE"));
			edit.putInt("is_verification_email",userInfo.getAsInteger("IS_VERIFICATION_EMAIL"));
			edit.putString("email", userInfo.getAsString("EMAIL"));
			edit.putInt("today_attendance_cnt", userInfo.getAsInteger("TODAY_ATTENDANCE_CNT"));
			edit.putInt("today_user_attendace_cnt",userInfo.getAsInteger("TODAY_USER_ATTENDANCE_CNT"));
			
			//즐겨찾기 적용
			if(userInfo.getAsInteger("LIKE_COUNT") > 0){
				// LIKE_COUNT is reduced to a flag: for example, a count of 3 stores isLike true
				// and 0 stores false.
				edit.putBoolean("isLike", true);
			}else{
				edit.putBoolean("isLike", false);
			}
			// apply commits all these edits together in memory and writes them to disk in the
			// background.
			edit.apply();
			return true;
		}
		return false;
	}
}
