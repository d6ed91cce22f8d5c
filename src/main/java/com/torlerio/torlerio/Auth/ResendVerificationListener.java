/*
 * Button handler of the email-verification dialog. It posts the common device and token parameters
 * to the user/ResendVerificationEmail endpoint and leaves the result to
 * ResendVerificationCallback.
 */
package com.torlerio.torlerio.Auth;

import android.content.Context;
import android.content.DialogInterface;

import com.androidquery.AQuery;
import com.torlerio.torlerio.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ResendVerificationListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	ResendVerificationListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = context.getString(R.string.host) + "user/ResendVerificationEmail";
		Map<String,Object> params = new HashMap<String, Object>();
		// The return value is not needed, because putCommonParams fills this map in place.
		LoginInfo.putCommonParams(context, params);
		new AQuery(context).ajax(url, params, JSONObject.class, new ResendVerificationCallback(this, context));
	}
}
