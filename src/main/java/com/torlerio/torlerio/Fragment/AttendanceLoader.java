package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.data.UserSession;

/**
 * Reads today's attendance counts once a user session exists, then hands them to the UI thread.
 * Stops when the fragment is paused, has no activity or has started a newer worker.
 */
class AttendanceLoader implements Runnable {

	final AttendanceFragment fragment;

	AttendanceLoader(AttendanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Polls until the user session is available, then posts the attendance counts to the UI thread
		while (!fragment.paused && fragment.thread == Thread.currentThread()) {
			try {
				final MainActivity activity = (MainActivity) fragment.getActivity();
				if (activity != null) {
					Log.i("1", "PremisumPicks addview Start");
					SharedPreferences prefs = activity.getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
					// With no session yet, sleeps 100 ms and loops again instead of posting zero
					// counts.
					if (UserSession.userInfo == null) {
						Thread.sleep(100);
					} else {
						fragment.count =
								prefs.getInt("today_attendance_cnt", 0);
						fragment.userCount =
								prefs.getInt("today_user_attendace_cnt", 0);
						MainActivity.mHandler.post(new AttendanceUpdateTask(this));
						break;
					}
				} else {
					break;
				}
			} catch (Exception e) {
				// retry on the next pass
			}
		}
	}
}
