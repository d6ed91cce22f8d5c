/*
 * Consumes the attendance reply. On errorCode 0 it switches the owning fragment's icon and label
 * to the checked-in state, stores today's attendance count on the fragment, refreshes its digits
 * and the activity's total earnings, then shows one of two toasts. Other codes or statuses go to
 * ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler which consumes a response for an attendance request.
 * 
 */
class AttendanceResponseHandler extends AjaxCallback<JSONObject> {

	final AttendanceClickListener parent;

	AttendanceResponseHandler(final AttendanceClickListener listener) {
		super();
		this.parent = listener;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		// The outer catch swallows any exception, such as null unboxed from a missing
		// ContentValues key or a cast of an activity that is not a MainActivity, and any UI
		// updates already made stay in place.
		try {
			if (status.getCode() == 200 && json != null) {
				// Only errorCode 0 counts as success. Any other value goes to handleResultCode.
				if (json.getInt("errorCode") == 0) {
					try {
						ContentValues response = AppUtils
								.toContentValues(json.getJSONObject("data"));
						parent.fragment.attendanceIcon
								.setImageResource(R.drawable.dailycheck_after);
						parent.fragment.attendanceText.setText(parent.fragment
								.getResources().getString(
										R.string.attendance_after));
						parent.fragment.count = response
								.getAsInteger("TODAY_ATTENDANCE_CNT");
						parent.fragment.updateDigits();
						((MainActivity) parent.fragment.getActivity())
								.updateTotalEarn(response
										.getAsFloat("CURRENT_USER_RESERVE"));
						// Example: a TODAY_USER_ATTENDANCE_CNT of 1 gives the already-complete
						// toast and 0 gives the completed toast; the icon and text are switched in
						// both cases.
						if (response.getAsInteger("TODAY_USER_ATTENDANCE_CNT") > 0) {
							Toast.makeText(parent.fragment.getActivity(),
									R.string.today_already_complete,
									Toast.LENGTH_SHORT).show();
						}
						else {
							Toast.makeText(parent.fragment.getActivity(),
									R.string.attendance_complete,
									Toast.LENGTH_SHORT).show();
						}
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else {
					ReslutCode.handleResultCode(parent.fragment.getActivity(),
							json.getInt("errorCode"));
				}
			}
			else {
				// Also reached for a 200 with a null body, in which case 200 itself is passed on.
				ReslutCode.handleResultCode(parent.fragment.getActivity(), status.getCode());
			}
		}
		catch (Exception e) {

		}
	}

}
