/*
 * Handles a refreshed my-page reply on the PayPal exchange screen. On errorCode 0 it loads the
 * JSON into UserSession and then calls loadRefundDetail. Other codes go to ReslutCode, and a null
 * reply is ignored.
 */
package com.torlerio.torlerio.Activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.data.UserSession;

import org.json.JSONObject;

class ExchangePaypalRefreshHandler extends
		AjaxCallback<JSONObject>{
	final ExchagePaypalActivity activity;
	ExchangePaypalRefreshHandler(ExchagePaypalActivity exchagePaypalActivity) {
		activity = exchagePaypalActivity;
	}
	
	@Override
	public void callback(String requestUrl, JSONObject json, AjaxStatus ajaxstatus) {
        if (json != null) {
            try {
                if (json.getInt("errorCode") == 0) {
                    try {
                        // If loadMyPage throws, the inner catch prints it and loadRefundDetail is
                        // not called.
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
