/*
 * Closes the owning ExchageBankActivity on each click by calling finish, with no check or prompt
 * first.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangeBankCloseListener implements View.OnClickListener {

    final ExchageBankActivity activity;

    ExchangeBankCloseListener (ExchageBankActivity exchagebankactivity) {
        activity = exchagebankactivity;
    }

    @Override
    public void onClick (View view) {
        activity.finish();
    }
}
