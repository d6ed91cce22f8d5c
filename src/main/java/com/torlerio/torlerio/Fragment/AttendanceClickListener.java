package com.torlerio.torlerio.Fragment;

import android.view.View;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Attendance onclick listener is a listener on an attendance button control. Upon being clicked
 * it will issue a request to the server to register an attendance.
 * 
 */
class AttendanceClickListener implements View.OnClickListener {

	final AttendanceFragment fragment;

	AttendanceClickListener(final AttendanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The attendance request is sent only for a logged-in user; otherwise the click does
		// nothing here.
		if (LoginPopup.checkLogin(fragment.getActivity())) {
			String url = new StringBuilder(fragment.getString(R.string.host))
					.append("/UserAttendance/Insert").toString();
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("timeZone", TimeUtils.getTimeZoneOffset());
			// Common params are added after timeZone, so a common key with the same name would
			// replace it in the map.
			LoginInfo.putCommonParams(fragment.getActivity(), param);

			AQuery aq = new AQuery(
					fragment.getActivity());
			// The handler keeps this listener so it can reach the fragment's views when the reply
			// arrives.
			aq.ajax(url, param, JSONObject.class,
					new AttendanceResponseHandler(this));
		}
	}

}
