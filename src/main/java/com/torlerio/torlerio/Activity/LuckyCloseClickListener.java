/*
 * Closes LuckyActivity when the attached view is clicked.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class LuckyCloseClickListener
    implements View.OnClickListener
{
    final LuckyActivity activity;

    LuckyCloseClickListener(LuckyActivity luckyactivity)
    {
        activity = luckyactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
