/*
 * Handles a campaign reply. When ResultCode is 1 it may record the campaign locally and then opens
 * the returned RedirectURL through a view intent. Other result codes and non-200 statuses go to
 * ReslutCode.handleResultCode, and an exception in the success path shows the reply's ResultMsg as
 * a toast when that key exists.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.database.IgawTempStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler which consumes a returned offer redirect url and opens the offer url in a browser
 *
 */
class CampaignResponseHandler extends AjaxCallback<JSONObject> {
	private final ContentValues values;
	private final Context context;

	CampaignResponseHandler(final ContentValues values, final Context context) {
		super();
		this.values = values;
		this.context = context;
	}
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if (status.getCode() == 200 && json != null) { 
			
			try {
				// Success is keyed on ResultCode equal to 1, while the failure branch reads
				// errorCode; if errorCode is absent, getInt throws and the catch shows ResultMsg
				// instead.
				if(json.getInt("ResultCode") == 1){
					// CampaignType is compared as the string "0"; a missing key makes getAsString
					// return null, and the equals call then throws into the ResultMsg catch.
					if(values.getAsString("CampaignType").equals("0")){
						IgawTempStore igawTempStore = new IgawTempStore(context);
						
						ContentValues cv = new ContentValues();
						cv.put("PackageName", values.getAsString("PackageName"));
						cv.put("Status", 0);
						cv.put("CampaignKey", values.getAsString("CampaignKey"));

						// The row is written before the redirect, so it stays stored even if
						// reading RedirectURL fails afterwards; the store is closed right after
						// the write.
						igawTempStore.addIfAbsent(cv);
						igawTempStore.close();
					}
					String link = json.getString("RedirectURL");
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					it.addFlags(Intent.FLAG_FROM_BACKGROUND);

					context.startActivity(it);
				}
				else{
					ReslutCode.handleResultCode(context, json.getInt("errorCode"));
				}
			}
			catch (Exception e) {
				try {
					String msg = json.getString("ResultMsg");
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				} catch (JSONException e1) {
				}
				
			}
		}
		else {
			ReslutCode.handleResultCode(context, status.getCode());
		}
	}
}
