/*
 * Runnable that starts FaqActivity. TutorialMenuItemClickListener posts it 500 ms after a tap on
 * position 7, with no login check.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class FaqLaunchTask implements Runnable
{
    final TutorialMenuItemClickListener host;

    FaqLaunchTask(TutorialMenuItemClickListener host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        Intent faqActivity = new Intent(host.activity.getApplicationContext(), FaqActivity.class);
        // setFlags replaces any existing flags. CLEAR_TOP brings back an existing FaqActivity, and
        // NO_ANIMATION removes the transition.
        faqActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        host.activity.startActivity(faqActivity);
    }
};
