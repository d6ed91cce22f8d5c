package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangeBankSecondAmountListener implements View.OnClickListener {
    final ExchageBankActivity activity;

    ExchangeBankSecondAmountListener (ExchageBankActivity exchagebankactivity) {
        activity = exchagebankactivity;
    }

    @Override
    public void onClick (View view) {
        // Selecting the second amount makes it the only checked choice and takes its label as moneyText. A
        // repeat click does nothing.
        if (!activity.secondRadio.isChecked ()) {
            activity.secondRadio.setChecked (true);
            activity.firstRadio.setChecked (false);
            activity.thirdRadio.setChecked (false);
            activity.fourthRadio.setChecked (false);
            activity.moneyText = activity.secondText.getText ().toString ();
            activity.methodSelected = true;
        }
    }
}
