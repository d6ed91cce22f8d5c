/*
 * Handles the reply to an other-exchange refund. On errorCode 0 it reloads the cached session from
 * the response with UserSession.loadMyPage and then asks the activity to reload its refund detail.
 * Other codes go to ReslutCode. Every exception is printed and not rethrown.
 */
package com.torlerio.torlerio.Activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.data.UserSession;

import org.json.JSONObject;

class ExchangeOtherRefundHandler extends
		AjaxCallback<JSONObject>{
	final ExchageOthterActivity activity;
	ExchangeOtherRefundHandler(ExchageOthterActivity exchageOthterActivity) {
		activity = exchageOthterActivity;
	}
	
	@Override
	public void callback(String requestUrl, JSONObject json, AjaxStatus ajaxstatus) {
        if (json != null) {
            try {
                if (json.getInt("errorCode") == 0) {
                    try {
                        // If loadMyPage throws, loadRefundDetail is skipped, and the screen keeps
                        // its previous refund detail.
                        UserSession.loadMyPage(json);
                        activity.loadRefundDetail();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    ReslutCode.handleResultCode(activity.getApplicationContext(), json.getInt("errorCode"));
                }
            } catch (Exception exception1) {
                exception1.printStackTrace();
            }
        }
    }
}
