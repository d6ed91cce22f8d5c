/*
 * Flips agreeCheck whenever the view this listener is attached to is clicked. TermsConfirmListener
 * later reads that state.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

//---------------------------------------------------------
//Handlers
//---------------------------------------------------------

// Toggles the agreement check box.
class TermsCheckToggleListener implements View.OnClickListener
{
    final TermsActivity host;

    TermsCheckToggleListener(TermsActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // Has the same effect as setChecked(!isChecked()).
        if (host.agreeCheck.isChecked())
            host.agreeCheck.setChecked(false);
        else
            host.agreeCheck.setChecked(true);
    }
}
