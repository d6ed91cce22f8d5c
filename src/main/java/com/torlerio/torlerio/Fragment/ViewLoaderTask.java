/*
 * Polls every 100 ms on a background thread until MainActivity.dataLoaded is true, then posts one
 * ViewAttachTask to the UI handler. It stops without posting once the fragment is paused or no
 * longer has an activity.
 */
package com.torlerio.torlerio.Fragment;

import android.util.Log;

import com.torlerio.torlerio.Activity.MainActivity;

class ViewLoaderTask implements Runnable {
  final PremiumPicksFragment fragment;

  ViewLoaderTask(PremiumPicksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    while (!fragment.paused) {

      try {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity == null) {
          break;
        }
        if (!activity.dataLoaded) {
          Thread.sleep(100);
        } else {
          Log.i("1", "PremisumPicks addview Start");
          MainActivity.mHandler.post(new ViewAttachTask(this));
          break;
        }
      } catch (Exception e) {
        // keep polling until the data is loaded or the fragment pauses
      }
    }
  }
}
