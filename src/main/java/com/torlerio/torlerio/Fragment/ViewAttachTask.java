/*
 * Runs on the UI thread through MainActivity.mHandler: it empties the fragment's scroll view, adds
 * the shared premiumPicksLayout, and replaces the progress bar with the scroll view.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;

class ViewAttachTask implements Runnable {
  final ViewLoaderTask loader;

  ViewAttachTask(ViewLoaderTask loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    if (loader.fragment.scrollView.getChildCount() > 0) {
      loader.fragment.scrollView.removeAllViewsInLayout();
    }
    loader.fragment.scrollView.setVisibility(View.VISIBLE);
    loader.fragment.scrollView
        .addView(PremiumPicksFragment.premiumPicksLayout);
    loader.fragment.progressBar.setVisibility(View.GONE);
  }
};
