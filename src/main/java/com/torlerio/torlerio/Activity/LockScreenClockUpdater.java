package com.torlerio.torlerio.Activity;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * Refreshes the lock-screen time and date as loadTorlerioPicks does, then runs again a second
 * later until the screen finishes.
 */
class LockScreenClockUpdater implements Runnable {
    final LockScreenActivity activity;

    LockScreenClockUpdater(LockScreenActivity lockscreenactivity) {
        activity = lockscreenactivity;
    }

    @Override
    public void run() {
        activity.timeText.setText(DateUtils.formatDateTime(activity, new Date().getTime(), DateUtils.FORMAT_SHOW_TIME));
        activity.weatherText.setText(DateUtils.formatDateTime(activity, new Date().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
        if (!activity.isFinishing()) {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
