/*
 * Handles the PayPal exchange submit button. Once validateInput returns false, it builds a refund
 * map from the selected amount label, converted by currency_rate, and the e-mail. It then shows a
 * ConfirmDialog whose OK hands the map to ExchangeOtherConfirmListener. Nothing is sent until that
 * dialog is confirmed, and Cancel has no listener.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

class ExchangePaypalSubmitListener implements View.OnClickListener {

    final ExchagePaypalActivity activity;

    ExchangePaypalSubmitListener (ExchagePaypalActivity exchagepaypalactivity) {
        activity = exchagepaypalactivity;
    }

    @Override
    public void onClick (View view) {
        // As in the option dialog, but the e-mail is sent as extraData1 and the label is always
        // divided by currency_rate, as validateInput does.
        if (!activity.validateInput()) {
            // pendingValue is kept on the activity; a null or empty selection stops here with no
            // dialog.
            activity.pendingValue = activity.listAdapter.getSelected();
            if (activity.pendingValue != null && !activity.pendingValue.equals("")) {
                String email = activity.emailEdit.getText().toString().trim();
                float currencyRate = activity.getSharedPreferences ("myPrifle", 0).getFloat ("currency_rate", 0.0f);
                Map refundMap = new HashMap();
                // Example: label "$1,200" with currency_rate 1.2 gives 1200 / 1.2 = 1000.0. With
                // the default rate 0.0f the float division gives Infinity instead of throwing.
                refundMap.put("wantPrice", Float.valueOf(activity.pendingValue.replace("$", "").replace(",", "")) / currencyRate);
                refundMap.put("refundType", activity.refundType);
                refundMap.put("extraData1", email);
                refundMap.put("extraData2", "");
                refundMap.put("extraData3", "");
                refundMap.put("extraData4", "");
                refundMap.put("extraData5", "");
                // The message joins, in order: type label, refundName, account label, e-mail,
                // money label, the label as shown, and the closing string.
                String message = activity.getResources().getString(R.string.exchage_refund_type) +" "+
                				activity.refundName +
                				activity.getResources().getString(R.string.exchage_refund_account) +" "+
                				email +
                				activity.getResources().getString(R.string.exchage_refund_money) +" "+
                				activity.pendingValue +
                				activity.getResources().getString(R.string.exchage_refund_right);
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setContent(R.string.exchage_confirm, message, R.string.ok, R.string.cancel, new ExchangeOtherConfirmListener(activity, refundMap), null);
                dialog.show();
            }
        }
    }
}
