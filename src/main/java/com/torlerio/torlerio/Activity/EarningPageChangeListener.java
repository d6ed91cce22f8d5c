/*
 * Receives page events from EarningActivity's ViewPager. Each of the three callbacks returns
 * without doing anything, so selecting or scrolling pages has no side effect through this
 * listener.
 */
package com.torlerio.torlerio.Activity;

class EarningPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final EarningActivity host;

    EarningPageChangeListener(EarningActivity host)
    {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
