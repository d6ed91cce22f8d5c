package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangeBankFourthAmountListener implements View.OnClickListener {
    final ExchageBankActivity activity;

    ExchangeBankFourthAmountListener (ExchageBankActivity exchagebankactivity) {
        activity = exchagebankactivity;
    }

    @Override
    public void onClick (View view) {
        // Selecting the fourth amount makes it the only checked choice and copies its label into moneyText. A
        // click while checked does nothing.
        if (!activity.fourthRadio.isChecked ()) {
            activity.fourthRadio.setChecked (true);
            activity.firstRadio.setChecked (false);
            activity.secondRadio.setChecked (false);
            activity.thirdRadio.setChecked (false);
            activity.methodSelected = true;
            activity.moneyText = activity.fourthText.getText ().toString ();
        }
    }
}
