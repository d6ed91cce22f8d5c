/*
 * Turns a server errorCode, or an HTTP status when the request failed, into user feedback. Codes 5
 * and 6 show non-cancelable ConfirmDialogs whose buttons finish the activity, and code 4 shows one
 * with NotLatestVersionListener. Code 2 logs the user out and restarts MainActivity, code 7 shows
 * a plain alert, and every other value shows the shared network-error toast. The dialog branches
 * cast context to Activity.
 */
package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

public class ReslutCode {
	/**
	 * One Toast, created lazily with the first context passed in and reused for later network
	 * errors.
	 */
	private static Toast toast;
	public static void handleResultCode(Context context, int code) {
		if(code == 5) {
			ConfirmDialog dialog = new ConfirmDialog(context);
			dialog.setCancelable(false);
			dialog.setContent(R.string.information, R.string.not_allowed_device_msg, R.string.ok, new NotAllowedDeviceListener(context));
			// The dialog is skipped when the activity is finishing, since showing it then can
			// throw. Any other show failure is swallowed.
			if (!((Activity) context).isFinishing()) {
				try {
					dialog.show();
				} catch (Exception e) {
				}
			}
		}
		else if(code == 6) {
			ConfirmDialog dialog = new ConfirmDialog(context);
			dialog.setCancelable(false);
			dialog.setContent(R.string.information, R.string.not_allowed_user_msg, R.string.ok, new NotAllowedUserListener(context));
			if (!((Activity) context).isFinishing()) {
				try {
					dialog.show();
				} catch (Exception e) {
				}
			}
		}
		else if(code == 2) { // 다른 중복지는 로그아웃 시킴
			// Unlike the dialog branches, this one needs no Activity, as NEW_TASK allows starting
			// from any context.
			Toast.makeText(context, R.string.not_duplicate_device, Toast.LENGTH_LONG).show();
			LoginInfo.logout(context);
			Intent intent = new Intent(context, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		else if(code == 4) {
			ConfirmDialog dialog = new ConfirmDialog(context);
			dialog.setCancelable(false);
			dialog.setContent(R.string.information, R.string.not_latest_err_msg, R.string.information, new NotLatestVersionListener(context));
			if (!((Activity) context).isFinishing()) {
				try {
					dialog.show();
				} catch (Exception e) {
				}
			}
		}
		else if(code == 7) { //이미 이벤트에 참고함
			// A plain AlertDialog whose only button dismisses it and leaves the activity open.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getResources().getString(R.string.information));
			builder.setMessage(context.getResources().getString(R.string.aleady_complete_offer));
			builder.setCancelable(false);
			builder.setPositiveButton(context.getResources().getString(R.string.ok), new DismissListener());
			builder.create().show();
		}
		else {
			// Every other value, e.g. HTTP 500 or errorCode 3, ends here.
			showToast(context,1);
		}
	}
	
	/**
	 * Replaces the shared toast's initial warning text. Only resCode 1 sets a message, shows it
	 * and returns true; any other value returns false without showing anything.
	 */
	private static boolean showToast(Context context, int resCode) {
		boolean result = false;
		if (toast == null) {
			toast = Toast.makeText(context, R.string.warning_of_total, Toast.LENGTH_SHORT);
		}
		if(resCode == 1) {
			toast.setText(R.string.network_error);
			result = true;
		}
		if(result)			
			toast.show();
		return result;
	}
}
