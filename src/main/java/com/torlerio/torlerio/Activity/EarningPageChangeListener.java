package com.torlerio.torlerio.Activity;

/**
 * All three callbacks are empty, so page changes update nothing here.
 */
class EarningPageChangeListener implements android.support.v4.view.cq
{
    final EarningActivity host;

    EarningPageChangeListener(EarningActivity host)
    {
        this.host = host;
    }

    @Override
    public void a(int state)
    {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void b(int position)
    {
    }
}
