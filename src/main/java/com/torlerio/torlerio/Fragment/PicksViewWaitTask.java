/*
 * Background wait loop started from TorlerioPicksFragment.onResume. Every 100 ms it checks
 * MainActivity's completed flag; once it is set, it posts PicksViewAddTask to the main handler and
 * stops. Setting paused in onPause ends the wait early.
 */
package com.torlerio.torlerio.Fragment;

import android.util.Log;

import com.torlerio.torlerio.Activity.MainActivity;

class PicksViewWaitTask implements Runnable {
    final TorlerioPicksFragment owner;


    PicksViewWaitTask(TorlerioPicksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        while (!owner.paused) {
            try {
                MainActivity mainactivity = (MainActivity) owner.getActivity();
                // A null activity falls through to the break below, so the loop ends without
                // posting anything.
                if (mainactivity != null) {
                    if (!mainactivity.completed) {
                        Thread.sleep(100L);
                        continue;
                    }
                    Log.i("1", "WHAFFPICS addview Start");
                    MainActivity.mHandler.post(new PicksViewAddTask(this));
                }
            } catch (Exception e) {
                // An exception, including an interrupted sleep, retries at once with no 100 ms
                // wait.
                continue;
            }
            break;
        }
    }
}
