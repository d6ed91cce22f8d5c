/*
 * Handles the JSON reply to a bank refund request. When errorCode is 0 it shows a completion toast
 * and finishes the activity. Any other code goes to ReslutCode.handleResultCode. A null reply does
 * nothing, and a reply without an errorCode key only prints the JSONException.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeBankResponseHandler extends AjaxCallback<JSONObject>{
	final Activity activity;
	ExchangeBankResponseHandler(Activity exchangeActivity) {
		activity = exchangeActivity;
	}
	
	@Override
	public void callback(String str, JSONObject json, AjaxStatus dosomething) {
		if (json != null) {
			try {
	            if (json.getInt("errorCode") == 0) {
	                Toast.makeText(activity.getApplicationContext(),
	                		activity.getResources().getString(R.string.exchage_done),
	                        Toast.LENGTH_SHORT).show();
	                activity.finish();
	             } else  {
	                ReslutCode.handleResultCode(activity.getApplicationContext(), json.getInt("errorCode"));
	             }
	        } catch (JSONException jsonexception) {
	           jsonexception.printStackTrace();
	        }
		}
	}
}
