package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangeBankFirstAmountListener implements View.OnClickListener {
    final ExchageBankActivity activity;

    ExchangeBankFirstAmountListener (ExchageBankActivity exchagebankactivity) {
        activity = exchagebankactivity;
    }

    @Override
    public void onClick (View view) {
        // Selecting the first amount unchecks the other three choices and copies its label into moneyText.
        // Clicking it while already checked changes nothing.
        if (!activity.firstRadio.isChecked ()) {
            activity.firstRadio.setChecked (true);
            activity.secondRadio.setChecked (false);
            activity.thirdRadio.setChecked (false);
            activity.fourthRadio.setChecked (false);
            activity.moneyText = activity.firstText.getText ().toString ();
            activity.methodSelected = true;
        }
    }
}
