package com.torlerio.torlerio.Activity;

import android.view.View;

class TutorialTabletNextListener implements android.view.View.OnClickListener
{
    final TutorialTabletActivity host;

    TutorialTabletNextListener(TutorialTabletActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //Next.
        int currentIndex = host.tutorialPager.getCurrentItem();
        // The last page finishes the activity; for example, with getCount() = 5, index 4 finishes and
        // other pages advance by one.
        if (currentIndex == host.pagerAdapter.getCount() - 1)
            host.finish();
        else
            host.tutorialPager.setCurrentItem(currentIndex + 1, true);
    }
};
