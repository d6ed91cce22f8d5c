/*
 * Button handler for ReslutCode's code-5 dialog that finishes the activity the dialog belongs to.
 * The context must be an Activity, or the cast throws.
 */
package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class NotAllowedDeviceListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	NotAllowedDeviceListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) context).finish();
	}
}
