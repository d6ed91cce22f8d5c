/*
 * Handles the server reply to a campaign install report. On HTTP 200 with a non-null JSON body it
 * marks the package's IgawTempStore row with status 1; any other outcome passes the status code to
 * ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.receiver;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.database.IgawTempStore;

import org.json.JSONObject;

class InstallReportCallback extends AjaxCallback<JSONObject> {

	private final Context context;

	private final String packageName;

	InstallReportCallback(Context context, String packageName) {
	    this.context = context;

	    this.packageName = packageName;
	}

	@Override
	public void callback(String url, JSONObject result, AjaxStatus status) {
	     
			// A 200 response with a null body also takes the error branch, so the stored row keeps
			// its old status.
			if(status.getCode() == 200 && result != null) {
				    try{
				    	 IgawTempStore igawTempStore = new IgawTempStore(context); 
				    	 igawTempStore.updateStatus(packageName, 1);
				    	 igawTempStore.close();
				    } catch (Exception ex) {
				    	ex.printStackTrace();
				    }
			} else {
				ReslutCode.handleResultCode(context, status.getCode());
			}
     }
}
