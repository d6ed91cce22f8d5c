/*
 * Login gates for screens. checkLogin reports whether the user may proceed and otherwise shows a
 * dialog explaining why. logoutAndOpenMain and loginIfNeeded move the user out to MainActivity or
 * into LoginActivity.
 */
package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torlerio.torlerio.Activity.LoginActivity;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

public class LoginPopup {
	/**
	 * Logs out first, so MainActivity starts with cleared preferences. Then it finishes the
	 * caller's activity and, if set, the static MainActivity.sActivity.
	 */
	public static void logoutAndOpenMain(final Context context, Activity activity) {
		LoginInfo.logout(context);
		Intent intent = new Intent(context, MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets context be a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		activity.finish();
		if (MainActivity.sActivity != null) {
			MainActivity.sActivity.finish();
		}
	}
	
	/**
	 * A logged-out user gets the login-required dialog, and an unverified one gets the
	 * email-verification dialog. The method returns true only when both checks pass, so callers
	 * should stop on false.
	 */
	public static boolean checkLogin(Context context) {
		boolean result = false;
		if(!LoginInfo.isLoggedIn(context))
			showLoginRequiredDialog(context);
		else if(!LoginInfo.isVerifiedUser(context)) {
			showEmailVerificationDialog(context);
		} else
			result = true;
		return result;
	}
	
	public static void showEmailVerificationDialog(Context context) {
		SharedPreferences pref = context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		ConfirmDialog dialog = new ConfirmDialog(context);
		// The description is formatted with the stored email, or with an empty value when none is
		// saved.
		dialog.setContent(R.string.need_email_verification_complete, context.getString(R.string.need_email_verification_complete_desc, pref.getString("email", "")), R.string.email_verification_resend, android.R.string.cancel, new ResendVerificationListener(context), null);
		dialog.show();
	}
	
	public static void showLoginRequiredDialog(Context context) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		// Confirming runs LogoutListener, which logs out and then opens LoginActivity.
		dialog.setContent(R.string.information, R.string.not_login, 0, 0, new LogoutListener(context), null);
		dialog.show();		
	}
	
	/**
	 * context must be an Activity; the cast throws otherwise. Sign-in runs in LoginActivity, the
	 * screen that the insertUser callback finishes.
	 */
	public static void loginIfNeeded(Context context) {
		if(!LoginInfo.isLoggedIn((Activity) context)) {
			context.startActivity(new Intent(context, LoginActivity.class));
		}
	}
}
