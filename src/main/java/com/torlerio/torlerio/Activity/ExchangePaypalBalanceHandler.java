/*
 * Reads the PayPal exchange screen's balance reply. On errorCode 0 it stores
 * data.CurrentUserReserve as activity.amount and the first UserInfoForAccount entry as
 * activity.userData. Other codes go to ReslutCode, and a null reply changes nothing.
 */
package com.torlerio.torlerio.Activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangePaypalBalanceHandler extends
		AjaxCallback<JSONObject>{
	final ExchagePaypalActivity activity;
	ExchangePaypalBalanceHandler(ExchagePaypalActivity exchagePaypalActivity) {
		activity = exchagePaypalActivity;
	}
	
	@Override
	public void callback(String requestUrl, JSONObject json, AjaxStatus ajaxstatus) {
        if (json != null) {
            try {
                if (json.getInt("errorCode") == 0) {
                    // The inner catch covers missing or non-numeric fields, for example "12.5"
                    // parses to 12.5f. If CurrentUserReserve fails, amount keeps its old value and
                    // userData is not read.
                    try {
                        JSONObject data = json.getJSONObject("data");
                        activity.amount = Float.parseFloat(data.getString("CurrentUserReserve"));
                        activity.userData = AppUtils.jsonFirstObjectToContentValues(data, "UserInfoForAccount");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                else 
                    ReslutCode.handleResultCode(activity.getApplicationContext(), json.getInt("errorCode"));
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
    }
}
