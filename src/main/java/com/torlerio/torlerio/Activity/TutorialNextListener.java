package com.torlerio.torlerio.Activity;

import android.view.View;

class TutorialNextListener implements android.view.View.OnClickListener
{
    final TutorialActivity host;

    TutorialNextListener(TutorialActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //Next.
        int currentIndex = host.pager.getCurrentItem();
        // On the last page the click finishes the activity; for example, with getCount() = 4, index 3
        // finishes.
        if (currentIndex == host.pagerAdapter.getCount() - 1)
            host.finish();
        else
            host.pager.setCurrentItem(currentIndex + 1, true);
    }
}
