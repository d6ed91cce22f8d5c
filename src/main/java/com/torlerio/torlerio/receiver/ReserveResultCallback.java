/*
 * Handles the server reply to a TNK install report. A 200 response whose ret_cd is "S" sets the
 * package's TnkTempStore status to 1, and other ret_cd values change nothing. Non-200 or null
 * replies go to ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.receiver;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.database.TnkTempStore;

import org.json.JSONObject;

class ReserveResultCallback extends AjaxCallback<JSONObject> {

	private final Context context;

	private final String packageName;

	ReserveResultCallback(Context context, String packageName) {
	    this.context = context;

	    this.packageName = packageName;
	}
	
	@Override
	public void callback(String url, JSONObject result, AjaxStatus status) {
                if(status.getCode() == 200 && result != null) {
					try{
							// getString throws a JSONException when ret_cd is missing; the catch
							// logs it and the stored status stays unchanged.
							if (result.getString("ret_cd").equals("S")) {
							TnkTempStore tnkTempStore = new TnkTempStore(context); 
							//status update; 1
							tnkTempStore.updateStatus(packageName, 1);
						    tnkTempStore.close();
						} 
				    } catch (Exception ex) {
					   ex.printStackTrace();
				    } 
			    
				} else {
					ReslutCode.handleResultCode(context, status.getCode());
				}
            				    
           }
}
