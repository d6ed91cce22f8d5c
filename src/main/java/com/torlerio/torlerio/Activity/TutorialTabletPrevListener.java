/*
 * Moves tutorialPager back one page with animation. On page 0 the click does nothing, and unlike
 * Next it never finishes TutorialTabletActivity.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class TutorialTabletPrevListener implements android.view.View.OnClickListener
{
    final TutorialTabletActivity host;

    TutorialTabletPrevListener(TutorialTabletActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        if (host.tutorialPager.getCurrentItem() > 0)
        {
            host.tutorialPager.setCurrentItem(host.tutorialPager.getCurrentItem() - 1, true);
        }
    }
};
