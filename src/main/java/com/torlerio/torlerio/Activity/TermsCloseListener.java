/*
 * Ends TermsActivity without setting a result, so a caller waiting for a result gets
 * RESULT_CANCELED.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

// Closes the terms activity.
class TermsCloseListener implements View.OnClickListener
{
    final TermsActivity host;

    TermsCloseListener(TermsActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        host.finish();
    }
};
