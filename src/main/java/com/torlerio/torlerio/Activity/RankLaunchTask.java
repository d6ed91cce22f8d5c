/*
 * Runnable that starts RankActivity. TutorialMenuItemClickListener posts it 500 ms after a
 * logged-in tap on position 5.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class RankLaunchTask implements Runnable
{
    final TutorialMenuItemClickListener host;

    RankLaunchTask(TutorialMenuItemClickListener host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(host.activity.getApplicationContext(), RankActivity.class);
        // CLEAR_TOP reuses an existing RankActivity and NO_ANIMATION skips the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        host.activity.startActivity(intent);
    }
};
