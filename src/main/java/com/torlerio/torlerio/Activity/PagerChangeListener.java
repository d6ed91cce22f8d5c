package com.torlerio.torlerio.Activity;

import android.util.Log;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

class PagerChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final LockScreenActivity activity;

    PagerChangeListener(LockScreenActivity lockscreenactivity) {
        activity = lockscreenactivity;
    }

    public void onPageSelected(int i) {
        // currentPosition is set first because the log line reads listAll through it.
        activity.currentPosition = i;
        Log.i("1", (new StringBuilder("listAll position")).append(activity.listAll.get(activity.currentPosition).toString()).toString());
        // indicatorLayout needs at least listAll.size() children, and each must be an ImageView.
        for (int j = 0; j < activity.listAll.size(); j++) {
            if (j != i) {
                ((ImageView) activity.indicatorLayout.getChildAt(j)).setImageResource(R.drawable.lock_pager_off);
            } else {
                ((ImageView) activity.indicatorLayout.getChildAt(j)).setImageResource(R.drawable.lock_pager_on);
            }
        }

        Log.i("1", (new StringBuilder("onPageSelected")).append(i).toString());
        activity.titleText.setText(LockScreenActivity.getTitle(activity,
                activity.listAll.get(i)));
    }

    public void onPageScrolled(int i, float f, int pixels) {
    }

    /**
     * This only records the state. The three-argument callback above does nothing.
     */
    public void onPageScrollStateChanged(int i) {
        activity.scrollState = i;
    }
}
