/*
 * Scrolls the tutorial pager back one page with animation. On page 0 the click does nothing.
 * Unlike the Next listener, it never finishes the activity.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class TutorialPrevListener implements android.view.View.OnClickListener
{
    final TutorialActivity host;

    TutorialPrevListener(TutorialActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        if (host.pager.getCurrentItem() > 0)
        {
            host.pager.setCurrentItem(host.pager.getCurrentItem() - 1, true);
        }
    }
};
