package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangeBankSubmitListener implements View.OnClickListener {
    final ExchageBankActivity activity;

    ExchangeBankSubmitListener (ExchageBankActivity exchagebankactivity) {
        activity = exchagebankactivity;
    }

    @Override
    public void onClick (View view) {
        // Shows the bank dialog only. Nothing is sent from this listener.
        activity.showBankDialog ();
    }
}
