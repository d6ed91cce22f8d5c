/*
 * Reads the account reply for the bank screen. On errorCode 0 it stores the user's reserve in
 * activity.amount and the UserInfoForAccount entry, converted by AppUtils, in activity.userData.
 * Any other code goes to ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.Activity;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.util.AppUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

class BankInfoCallback extends AjaxCallback<JSONObject> {
    final ExchageBankActivity activity;

	BankInfoCallback(ExchageBankActivity a) {
        this.activity = a;
	}

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status){

		if(json != null){
			
			try {
				if (json.getInt("errorCode") == 0) {
					
					try {
						JSONObject jObj = json.getJSONObject("data");
                        // CurrentUserReserve arrives as a string, so "1500" becomes 1500.0f. A
                        // non-numeric value throws and the exception is printed. amount and
                        // userData then keep their earlier values, because userData is set only
                        // after the parse succeeds.
                        activity.amount = Float.parseFloat(jObj.getString("CurrentUserReserve"));
                        activity.userData = AppUtils.jsonFirstObjectToContentValues(jObj, "UserInfoForAccount");
					} catch (Exception e) {
						
						e.printStackTrace();
					}
									
				} else {

					ReslutCode.handleResultCode(activity.getApplicationContext(), json.getInt("errorCode"));
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		
    }
	
}
