/*
 * Runnable that starts TutorialActivity from MainActivity, clearing activities above an existing
 * instance and suppressing the transition animation.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class MainTutorialRunnable implements java.lang.Runnable {
    final MainActivity activity;

    MainTutorialRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public void run() {
        Intent intent = new Intent(activity.getApplicationContext(), TutorialActivity.class);
        // setFlags returns the same intent.
        activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }
}
