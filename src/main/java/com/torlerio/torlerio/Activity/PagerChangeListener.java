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
        // currentIndex is set first because the log line reads offers through it.
        activity.currentIndex = i;
        Log.i("1", (new StringBuilder("listAll position")).append(activity.offers.get(activity.currentIndex)).toString());
        // dotContainer needs at least offers.size() children, and each must be an ImageView.
        for (int j = 0; j < activity.offers.size(); j++) {
            if (j != i) {
                ((ImageView) activity.dotContainer.getChildAt(j)).setImageResource(R.drawable.lock_pager_off);
            } else {
                ((ImageView) activity.dotContainer.getChildAt(j)).setImageResource(R.drawable.lock_pager_on);
            }
        }

        Log.i("1", (new StringBuilder("onPageSelected")).append(i).toString());
        activity.earnPriceText.setText(activity.formatEarnText(
                activity.offers.get(i)));
    }

    public void onPageScrolled(int i, float f, int pixels) {
    }

    /**
     * This only records the state. The three-argument callback above does nothing.
     */
    public void onPageScrollStateChanged(int i) {
        activity.swipeBlocked = i;
    }
}
