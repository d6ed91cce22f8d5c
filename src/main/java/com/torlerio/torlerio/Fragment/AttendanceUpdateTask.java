package com.torlerio.torlerio.Fragment;

import com.torlerio.torlerio.R;

/**
 * Any positive userCount shows the after state, and zero or less shows the before state. It
 * touches views, so it must run on the UI thread.
 */
class AttendanceUpdateTask implements Runnable {
    final AttendanceLoader owner;

    AttendanceUpdateTask(AttendanceLoader loader) {
        owner = loader;
    }

    @Override
    public void run() {
        // A fragment no longer attached (its screen recreated meanwhile) has nothing to update.
        if (!owner.fragment.isAdded()) {
            return;
        }
        if (owner.fragment.userCount > 0) {
            owner.fragment.attendanceIcon.setImageResource(R.drawable.dailycheck_after);
            owner.fragment.attendanceText.setText(owner.fragment.getResources().getString(R.string.attendance_after));
        } else {
            owner.fragment.attendanceIcon.setImageResource(R.drawable.dailycheck_before);
            owner.fragment.attendanceText.setText(owner.fragment.getResources().getString(R.string.attendance_before));
        }
        owner.fragment.updateDigits();
    }
}
