/*
 * Applies a pick from the bank choice dialog. It writes the chosen label into bankText, sets
 * bankSelected and closes the dialog.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

class BankChoiceListener implements DialogInterface.OnClickListener {

    private final String[] choices;

    final ExchageBankActivity activity;

    BankChoiceListener(ExchageBankActivity a, String[] choices) {
        this.activity = a;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which indexes choices directly, so the array must list the banks in the same order as
        // the dialog's items.
        activity.bankText.setText(choices[which]);
        activity.bankSelected = true;
        dialog.dismiss();
    }
}
