/*
 * Button handler for ReslutCode's code-6 dialog. Like the device variant, it finishes the owning
 * activity, so its context must be an Activity.
 */
package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class NotAllowedUserListener implements DialogInterface.OnClickListener {
	private final Context context;

	NotAllowedUserListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) context).finish();
	}
}
