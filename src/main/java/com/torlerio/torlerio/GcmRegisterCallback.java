/*
 * Saves the GCM registration id into the "myPrifle" preferences once the server confirms it with
 * errorCode 0, and passes any other error code to ReslutCode.
 */
package com.torlerio.torlerio;

import android.content.Context;
import android.content.SharedPreferences;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;

import org.json.JSONException;
import org.json.JSONObject;

class GcmRegisterCallback extends AjaxCallback<JSONObject> {
	final GCMIntentService service;

	GcmRegisterCallback(GCMIntentService service) {
		this.service = service;
	}

	@Override
	public void callback(String url, JSONObject rs, AjaxStatus status) {
		SharedPreferences pf = service.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		SharedPreferences.Editor pfEdit = pf.edit();
		// The HTTP status is not checked; a null body ends the callback without saving the id.
		if (rs != null) {
			try {
				int errorCode = rs.getInt("errorCode");
				if (errorCode == 0) {
					// Reads the static field at reply time, so the value stored is whatever
					// onRegistered or onUnregistered last set.
					pfEdit.putString("gcmRegId", GCMIntentService.registrationId);
					pfEdit.commit();
				} else
					ReslutCode.handleResultCode(service.getApplicationContext(), rs.getInt("errorCode"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
