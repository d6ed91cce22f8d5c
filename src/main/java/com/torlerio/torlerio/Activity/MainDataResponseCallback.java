/*
 * Processes MainActivity's main AQuery JSON object response. When errorCode is 0, the data section
 * is spread across OfferData, the activity's incentive points, login preferences and the user
 * session. Any other code goes to ReslutCode.handleResultCode. Whenever an object arrives, even
 * after a parse error, the background premium-picks load starts, our offers are marked done and
 * ready, and the activity checks whether all offer sources are loaded.
 */
package com.torlerio.torlerio.Activity;

import android.content.ContentValues;
import android.content.SharedPreferences;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.data.OfferData;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MainDataResponseCallback extends AjaxCallback<JSONObject> {
	final MainActivity activity;

	MainDataResponseCallback (MainActivity activity) {
			this.activity = activity;
		}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		// A null object falls to the else branch, which reports the AQuery status code instead of
		// errorCode.
		if(json != null){ 
			try {
				int result = json.getInt("errorCode");
				if(result == 0) {
					JSONObject data = json.getJSONObject("data");
					OfferData.pendingList = AppUtils.jsonArrayToContentValues(data, "ListCompleteOffer");
					OfferData.saveCampaigns(activity, AppUtils.jsonArrayToContentValues(data, "ListCampaign"));
					OfferData.cachedJson = data.getJSONArray("ListAbandonOffer");
					activity.saveIncentivePoints(data);

					SharedPreferences.Editor editor = activity.loginInfoPrefs.edit();
					
					ContentValues pref = AppUtils.toContentValues(data.getJSONObject("CurrencyData"));
					editor.putFloat("currency_rate", pref.getAsFloat("CURRENCY_RATE"));
					editor.putString("currency_char", pref.getAsString("CURRENCY_CHAR"));
					editor.putInt("decimail_digit", pref.getAsInteger("DECIMAL_DIGIT"));
					editor.putBoolean("is_ad_aarki", data.getBoolean("IsAdAarki"));
					editor.putBoolean("is_ad_sponsorpay", data.getBoolean("IsAdSponsorpay"));
					editor.putBoolean("is_ad_supersonic", data.getBoolean("IsAdSuperSonic"));
					editor.apply();
					if(UserSession.saveUserPrefs(activity, data))
						activity.updateUserInfo();
					OfferData.loadRewards(data);
				}
				else {
					ReslutCode.handleResultCode(activity, json.getInt("errorCode"));
				}
				
			} catch (JSONException e) {
				// A JSONException stops the remaining saves partway, but the loading steps below
				// still run.
				e.printStackTrace();
			}
			
			// Premium picks load off the UI thread at minimum priority, and BackgroundLoadRunnable
			// sets dataLoaded when it finishes.
			Thread loadingThread = new Thread(new BackgroundLoadRunnable(this));
			loadingThread.setPriority(Thread.MIN_PRIORITY);
			loadingThread.start();
			
			activity.ourOfferDone = true;
			activity.isReady = true;
			
			activity.checkAllOffersLoaded();
		}
		else {
			ReslutCode.handleResultCode(activity, status.getCode());
		}
	}
	
}
