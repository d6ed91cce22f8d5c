package com.torlerio.torlerio.Activity;

/**
 * All callbacks are empty, so page changes trigger nothing here.
 */
class PageChangeListener implements android.support.v4.view.cq {
    final MainActivity activity;

    PageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(int i, float f, int i2) {
    }

    @Override
    public void b(int i) {
    }
}
