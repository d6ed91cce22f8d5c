/*
 * Keeps LockScreenActivity in step with its offer pager. On a page change, it records the index,
 * lights the matching dot in dotContainer and shows that offer's earn text. The pager's scroll
 * state is copied into swipeBlocked.
 */
package com.torlerio.torlerio.Activity;

import android.util.Log;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

class PagerChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final LockScreenActivity activity;

    PagerChangeListener(LockScreenActivity lockscreenactivity) {
        activity = lockscreenactivity;
    }

    public void onPageSelected(int position) {
        // currentIndex is set first because the log line reads offers through it.
        activity.currentIndex = position;
        Log.i("1", (new StringBuilder("listAll position")).append(activity.offers.get(activity.currentIndex)).toString());
        // dotContainer needs at least offers.size() children, and each must be an ImageView.
        for (int j = 0; j < activity.offers.size(); j++) {
            // With 3 offers and position 1, dots 0 and 2 get lock_pager_off and dot 1 gets
            // lock_pager_on.
            if (j != position) {
                ((ImageView) activity.dotContainer.getChildAt(j)).setImageResource(R.drawable.lock_pager_off);
            } else {
                ((ImageView) activity.dotContainer.getChildAt(j)).setImageResource(R.drawable.lock_pager_on);
            }
        }

        Log.i("1", (new StringBuilder("onPageSelected")).append(position).toString());
        // formatEarnText receives the offer at the selected position.
        activity.earnPriceText.setText(activity.formatEarnText(
                activity.offers.get(position)));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
        // Stores the raw ViewPager state: 0 idle, 1 dragging, 2 settling.
        activity.swipeBlocked = state;
    }
}
