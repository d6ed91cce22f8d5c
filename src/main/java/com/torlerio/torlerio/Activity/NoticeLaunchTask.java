/*
 * Runnable that starts NoticeActivity. The menu listener uses it for position 0 on phones only;
 * tablets open NoticeTabeltActivity directly.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;

class NoticeLaunchTask implements Runnable
{
    final TutorialMenuItemClickListener host;

    NoticeLaunchTask(TutorialMenuItemClickListener host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        Intent noticeActivity = new Intent(host.activity.getApplicationContext(), NoticeActivity.class);
        // setFlags replaces previous flags: CLEAR_TOP reuses an existing NoticeActivity and
        // NO_ANIMATION skips the transition.
        noticeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        host.activity.startActivity(noticeActivity);
    }
};
