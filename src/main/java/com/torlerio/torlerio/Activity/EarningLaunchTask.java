/*
 * Runnable that opens EarningActivity using the context of the TutorialActivity held by the menu
 * listener. The menu listener posts it with a 500 ms delay.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class EarningLaunchTask implements Runnable
{
    final TutorialMenuItemClickListener host;

    EarningLaunchTask(TutorialMenuItemClickListener host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(host.activity.getApplicationContext(), EarningActivity.class);
        // setFlags replaces any flags on the intent. CLEAR_TOP finishes activities above an
        // existing EarningActivity in the task, and NO_ANIMATION skips the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        host.activity.startActivity(intent);
    }
};
