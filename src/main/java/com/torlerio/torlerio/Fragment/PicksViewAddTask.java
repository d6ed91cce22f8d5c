/*
 * Posted to the main handler by PicksViewWaitTask. It clears the fragment's scroll view, attaches
 * the shared static offer layout and swaps the progress bar for the list.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;

class PicksViewAddTask implements Runnable {
    final PicksViewWaitTask task;

    PicksViewAddTask(PicksViewWaitTask waitTask) {
        task = waitTask;
    }

    @Override
    public void run() {
        // A ScrollView holds one direct child, so any previous child is removed before the layout
        // is added.
        if (task.owner.scrollView.getChildCount() > 0) {
            task.owner.scrollView.removeAllViewsInLayout();
        }

        task.owner.scrollView.setVisibility(View.VISIBLE);
        task.owner.scrollView.addView(TorlerioPicksFragment.pickListLayout);
        task.owner.progressBar.setVisibility(View.GONE);
    }
}
