/*
 * On the first touch of the lock screen, clears the lockscreen_first preference, hides the
 * tutorial image and shows the earn and release price labels.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

class FirstTouchListener implements View.OnTouchListener {
    final LockScreenActivity activity;

    FirstTouchListener(LockScreenActivity lockscreenactivity) {
        activity = lockscreenactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("lockscreen_first", false);
        // commit writes synchronously, so the flag is stored before the views change.
        editor.commit();
        activity.tutorialImage.setVisibility(View.GONE);
        activity.earnPriceText.setVisibility(View.VISIBLE);
        activity.releasePriceText.setVisibility(View.VISIBLE);
        // Returning true consumes the touch.
        return true;
    }
}
