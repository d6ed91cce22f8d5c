/*
 * No result is set before finishing, so a caller that started this activity for a result receives
 * RESULT_CANCELED.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

// Closes the terms activity.
class SettingTermsCloseListener implements View.OnClickListener
{
    final SettingTermsActivity host;

    SettingTermsCloseListener(SettingTermsActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        host.finish();
    }
};
