package com.torlerio.torlerio.Activity;

import android.content.Intent;

class MainTutorialRunnable implements java.lang.Runnable {
    final MainActivity activity;

    MainTutorialRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public void run() {
        Intent intent = new Intent(activity.getApplicationContext(), TutorialActivity.class);
        // setFlags returns the same intent. 0x4010000 is clear-top plus no-animation.
        activity.startActivity(intent.setFlags(0x4010000));
    }
}
