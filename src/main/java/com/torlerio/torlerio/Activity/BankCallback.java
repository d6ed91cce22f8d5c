/*
 * Handles the server's JSON reply for the bank screen. On errorCode 0 it loads the page data into
 * UserSession and then has the activity load its refund details. Any other code goes to
 * ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.Activity;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.data.UserSession;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class BankCallback extends AjaxCallback<JSONObject> {
    final ExchageBankActivity activity;

	BankCallback(ExchageBankActivity a) {
        this.activity = a;
	}

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status){

		// A null json is dropped and nothing is shown.
		if(json != null){
			
			try {
				if (json.getInt("errorCode") == 0) {
					
					try {

						UserSession.loadMyPage(json);
						// Runs only after loadMyPage returns. If either call throws, the exception
						// is printed and the refund details are not loaded.
						activity.loadRefundDetail();
						
					} catch (Exception e) {
						
						e.printStackTrace();
					}
									
				} else {

					ReslutCode.handleResultCode(activity.getApplicationContext(), json.getInt("errorCode"));
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		
    }
	

}
