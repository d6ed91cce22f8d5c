/*
 * Handles the server's reply to a daily-reward insert sent by GCMIntentService. On success it
 * posts a "reward done" notification for the campaign, unless push notifications are turned off.
 */
package com.torlerio.torlerio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.service.RewardService;
import com.torlerio.torlerio.util.CurrencyFormatter;

import org.json.JSONObject;

class DailyRewardCallback extends AjaxCallback<JSONObject> {
	final GCMIntentService service;
	private final SharedPreferences preferences;
	private final Context context;
	private final float price;
	private final String packageName;
	private final JSONObject rewardInfo;

	DailyRewardCallback(GCMIntentService service, SharedPreferences preferences, Context context, float price, String packageName, JSONObject rewardInfo) {
		this.service = service;
		this.preferences = preferences;
		this.context = context;
		this.price = price;
		this.packageName = packageName;
		this.rewardInfo = rewardInfo;
	}

	@Override
	public void callback(String url, JSONObject rs, AjaxStatus status) {
		// Only an HTTP 200 with a body is parsed; any other status, or a null body, is passed to
		// ReslutCode.handleResultCode. A 200 with a nonzero errorCode ends without any action.
		if (status.getCode() == 200 && rs != null) {
			try {
				int errorCode = rs.getInt("errorCode");
				if (errorCode == 0) {
					// "push" defaults to true, so notifications show until the user turns them
					// off.
					if(preferences.getBoolean("push", true)){
						String formattedPrice = CurrencyFormatter.formatPrice(context, price);
						Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(packageName);
						RewardService.showNotification(context, rewardInfo.getString("TITLE"),
								service.getString(R.string.today_reward_done, formattedPrice), launchIntent);
					}
				}
			} catch (Exception e) {
				// Any failure above, such as a missing TITLE, is printed here and no notification
				// is shown.
				e.printStackTrace();
			}
		} else {
			ReslutCode.handleResultCode(context, status.getCode());
		}
	}
}
