/*
 * Tracks paging in TutorialTabletActivity. Selection stores lastPage. Every scroll callback stores
 * pageIndex, recolors the indicator dots, and sets the next button to "start" on the last page or
 * "next" elsewhere. That label matches TutorialTabletNextListener, which finishes the activity on
 * the last page.
 */
package com.torlerio.torlerio.Activity;

import android.util.Log;
import android.widget.ImageView;

import com.torlerio.torlerio.R;

class TutorialTabletPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final TutorialTabletActivity host;

    TutorialTabletPageChangeListener(TutorialTabletActivity host)
    {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position)
    {
        // lastPage changes only on selection, while pageIndex changes on every scroll frame, so
        // the two can differ during a swipe.
        host.lastPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // position is the leftmost visible page. While dragging from page 2 toward 3 it stays 2
        // until the scroll settles, so the dots and label follow that page.
        host.pageIndex = position;
        // The indicator needs at least getCount() children, or getChildAt returns null and the cast call
        // throws; only the child at position turns blue.
        for (int index = 0; index < host.pagerAdapter.getCount(); index++)
        {
            // The loop expects pagerIndicator to have at least getCount() ImageView children;
            // otherwise getChildAt returns null and the call throws.
            if (index != position)
                ((ImageView) host.pagerIndicator.getChildAt(index)).setImageResource(R.drawable.tuto_ballnav_gray);
            else
                ((ImageView) host.pagerIndicator.getChildAt(index)).setImageResource(R.drawable.tuto_ballnav_blue);
        }
        Log.i("1", "onPageSelected" + position);
        // For example, with getCount() = 3, position 2 shows "start" and positions 0 and 1 show
        // "next".
        if (position == host.pagerAdapter.getCount() - 1) {
            host.nextButton.setText(host.getResources().getString(R.string.start));
        } else {
            host.nextButton.setText(host.getResources().getString(R.string.next));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
