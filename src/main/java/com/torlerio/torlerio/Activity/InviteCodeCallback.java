package com.torlerio.torlerio.Activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the invite/InsertInviteCode reply. On errorCode 0 it toasts and closes the screen; any
 * other errorCode or HTTP status goes to ReslutCode and the screen stays open.
 */
class InviteCodeCallback extends AjaxCallback<JSONObject> {

	final InviteCodeActivity activity;

	InviteCodeCallback(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if (status.getCode() == 200 && json != null) {
			try {
				int errorCode = json.getInt("errorCode");
				if (errorCode == 0) {
					Toast.makeText(activity, R.string.invitecode_done, Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					ReslutCode.handleResultCode(activity, errorCode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ReslutCode.handleResultCode(activity, status.getCode());
		}
	}
}
