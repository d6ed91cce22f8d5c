/*
 * Handles the JSON reply for the earning screen's page data. On errorCode 0 it loads the reply
 * into UserSession, takes the first summary row as the current user and redraws the summary. Any
 * other errorCode goes to ReslutCode. A null reply does nothing, and parse errors are only
 * printed.
 */
package com.torlerio.torlerio.Activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.data.UserSession;

import org.json.JSONObject;

class EarningInfoHandler extends
		AjaxCallback<JSONObject>{
	final EarningActivity activity;
	EarningInfoHandler(EarningActivity earningActivity) {
		activity = earningActivity;
	}
	
	@Override
	public void callback(String requestUrl, JSONObject json, AjaxStatus ajaxstatus) {
        if (json != null) {
            try {
                // A missing errorCode throws here; the catch below prints it and nothing is
                // updated.
                if (json.getInt("errorCode") == 0) {
                    UserSession.loadMyPage(json);
                    // updateSummaryUi shows UserSession.userInfo; the summary row just loaded carries
                    // the same balance and photo, newer than the main screen's.
                    UserSession.userInfo = UserSession.mySummary.get(0);
                    activity.updateSummaryUi();
                } else {
                    ReslutCode.handleResultCode(activity.getApplicationContext(), json.getInt("errorCode"));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
