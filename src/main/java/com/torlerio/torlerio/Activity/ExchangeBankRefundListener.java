/*
 * Handles the bank refund button. Nothing happens unless validateInput returns false. It then
 * converts the chosen amount label into wantPrice and builds a request map holding the bank,
 * account and owner. It shows a ConfirmDialog that summarises these values, and that dialog's
 * ExchangeBankConfirmListener receives the map and sends it.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

class ExchangeBankRefundListener implements View.OnClickListener {
    final ExchageBankActivity activity;

    ExchangeBankRefundListener(ExchageBankActivity exchageBankActivity) {
        activity = exchageBankActivity;
    }
    
    @Override
    public void onClick(View view) {
        if (!activity.validateInput()) {
            // currency_rate is read from the myPrifle preferences and falls back to 0.0f when no
            // rate has been saved.
            float rate = activity.getSharedPreferences("myPrifle", 0).getFloat("currency_rate", 0.0f);
            // Removes the won sign, the dollar sign and commas before parsing, then divides by the
            // rate. For example, "10,000원" with a rate of 1000.0 gives 10.0. A label that still
            // holds other characters makes Float.valueOf throw NumberFormatException.
            Float wantPrice = Float.valueOf(activity.moneyText.replace("원", "").replace("$", "").replace(",", "")) / rate;
            Map refundMap = new HashMap();
            refundMap.put("wantPrice", wantPrice);
            // The bank path always sends refundType 1, whereas the other-exchange path takes
            // refundType from its activity.
            refundMap.put("refundType", Integer.valueOf(1));
            refundMap.put("extraData1", activity.bankText.getText().toString());
            refundMap.put("extraData2", activity.accountEdit.getText().toString());
            refundMap.put("extraData3", activity.ownerEdit.getText().toString());
            // extraData4 and extraData5 are sent as empty strings.
            refundMap.put("extraData4", "");
            refundMap.put("extraData5", "");
            String message = activity.getResources().getString(R.string.exchage_refund_type) + " " +
            				activity.refundName +
            				activity.getResources().getString(R.string.exchage_refund_bank) + " " +
            				activity.bankText.getText().toString() +
            				activity.getResources().getString(R.string.exchage_refund_account) +" "+
            				activity.accountEdit.getText().toString() +
            				activity.getResources().getString(R.string.exchage_refund_name) +" "+
                            activity.ownerEdit.getText().toString() +
                            activity.getResources().getString(R.string.exchage_refund_money) +" " +
            				activity.moneyText +
            				activity.getResources().getString(R.string.exchage_refund_right);
            
            ConfirmDialog dialog = new ConfirmDialog(activity);
            // The map goes to the dialog's OK listener, and the cancel slot receives no listener.
            dialog.setContent(R.string.exchage_confirm, message, R.string.ok, R.string.cancel, new ExchangeBankConfirmListener(this, refundMap), null);
            dialog.show();
        }
    }
}
