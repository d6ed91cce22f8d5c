/*
 * Opens the bank-choice dialog by handing every click to the activity's showBankDialog.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangeBankSelectListener implements View.OnClickListener {
    final ExchageBankActivity activity;

    ExchangeBankSelectListener (ExchageBankActivity exchagebankactivity) {
        activity = exchagebankactivity;
    }

    @Override
    public void onClick (View view) {
        activity.showBankDialog ();
    }
}
