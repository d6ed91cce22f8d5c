package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangeBankThirdAmountListener implements View.OnClickListener {
    final ExchageBankActivity activity;

    ExchangeBankThirdAmountListener (ExchageBankActivity exchagebankactivity) {
        activity = exchagebankactivity;
    }

    @Override
    public void onClick (View view) {
        // Selecting the third amount unchecks the other three choices and stores its label in moneyText. A
        // repeat click has no effect.
        if (!activity.thirdRadio.isChecked ()) {
            activity.thirdRadio.setChecked (true);
            activity.firstRadio.setChecked (false);
            activity.secondRadio.setChecked (false);
            activity.fourthRadio.setChecked (false);
            activity.moneyText = activity.thirdText.getText ().toString ();
            activity.methodSelected = true;
        }
    }
}
