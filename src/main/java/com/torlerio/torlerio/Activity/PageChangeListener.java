/*
 * Page-change listener for MainActivity's ViewPager. Selection, scroll and scroll-state callbacks
 * all take no action, and the stored activity is never read.
 */
package com.torlerio.torlerio.Activity;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
