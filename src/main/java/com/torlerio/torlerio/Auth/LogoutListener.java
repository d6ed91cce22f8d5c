/*
 * Confirm handler for the login-required dialog. It clears all login state with LoginInfo.logout,
 * after which loginIfNeeded finds no token and opens LoginActivity.
 */
package com.torlerio.torlerio.Auth;

import android.content.Context;
import android.content.DialogInterface;

class LogoutListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	LogoutListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginInfo.logout(context);
		LoginPopup.loginIfNeeded(context);
	}

}
