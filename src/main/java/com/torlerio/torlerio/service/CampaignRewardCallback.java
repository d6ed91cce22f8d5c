/*
 * AQuery callback, run once per reply. On success it writes the server's reserve count into the
 * local campaign row; once that stored count is nonzero, DailyPlayThread no longer reports the
 * campaign when its play time is reached.
 */
package com.torlerio.torlerio.service;

import android.content.ContentValues;
import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.database.CampaignStore;

import org.json.JSONObject;

/**
 * Handles the answer to InsertUserDownloadReserve: on errorCode 0 the campaign's local
 * DOWNLOAD_RESERVE_COUNT takes the server's value. A nonzero errorCode shows nothing; HTTP errors
 * go to ReslutCode.
 */
class CampaignRewardCallback extends AjaxCallback<JSONObject> {

	private final Context context;

	CampaignRewardCallback(Context context) {
		this.context = context;
	}

	@Override
	public void callback(String url, JSONObject result, AjaxStatus status) {
		// A 200 with a null body also takes the else branch, so ReslutCode then receives 200.
		if (status.getCode() == 200 && result != null) {
			try {
				if (result.getInt("errorCode") == 0) {
					JSONObject data = result.getJSONObject("data");
					ContentValues campaign = new ContentValues();
					campaign.put("CAMPAIGN_SEQ", data.getInt("CAMPAIGN_SEQ"));
					campaign.put("DOWNLOAD_RESERVE_COUNT", data.getInt("DOWNLOAD_RESERVE_COUNT"));
					CampaignStore store = new CampaignStore(context);
					store.update(campaign);
					store.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ReslutCode.handleResultCode(context, status.getCode());
		}
	}
}
