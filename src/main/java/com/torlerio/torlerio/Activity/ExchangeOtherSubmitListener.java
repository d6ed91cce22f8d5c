/*
 * Submits a refund that does not go to a bank. It proceeds only when validateInput returns false
 * and a list item is selected. It turns the selected amount label into wantPrice and builds a
 * request map with the activity's refundType and five empty extra fields. It then shows a
 * ConfirmDialog whose ExchangeOtherConfirmListener receives the map.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;
import android.view.View;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

class ExchangeOtherSubmitListener implements View.OnClickListener {

    final ExchageOthterActivity activity;

    ExchangeOtherSubmitListener (ExchageOthterActivity exchageothteractivity) {
        activity = exchageothteractivity;
    }

    @Override
    public void onClick (View view) {
        if (!activity.validateInput()) {
            // The selection is stored on activity.label. A null or empty selection ends the click
            // without showing anything.
            activity.label = activity.listAdapter.getSelected();
            if (activity.label != null && !activity.label.equals("")) {
                Map refundMap = new HashMap();
                SharedPreferences sharedPrifle = activity.getSharedPreferences ("myPrifle", 0);
                float currencyRate = sharedPrifle.getFloat ("currency_rate", 0.0f);
                String countryCode = AppUtils.getCountryCode(activity.getApplicationContext());
                float wantPrice;
                // Only for country code KR is the label divided by currency_rate. For example,
                // "5,000원" with a rate of 1000.0 gives 5.0, while elsewhere "$5" simply parses to
                // 5.0.
                if (countryCode.equals("KR")) {
                	wantPrice = Float.valueOf(activity.label.replace("원", "").replace("$", "").replace(",", "")).floatValue() / currencyRate;
                } else {
                	wantPrice = Float.valueOf(activity.label.replace("원", "").replace("$", "").replace(",", "")).floatValue();
                }
                refundMap.put("wantPrice", wantPrice);
                refundMap.put("refundType", activity.refundType);
                // This path leaves all five extra fields empty, unlike the bank path, which fills
                // the first three with bank details.
                refundMap.put("extraData1", "");
                refundMap.put("extraData2", "");
                refundMap.put("extraData3", "");
                refundMap.put("extraData4", "");
                refundMap.put("extraData5", "");
                String message = activity.getResources().getString(R.string.exchage_refund_type) +" "+
                				activity.refundName +
                				activity.getResources().getString(R.string.exchage_refund_money) +" "+
                				activity.label + 
                				activity.getResources().getString(R.string.exchage_refund_right);
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setContent(R.string.exchage_confirm, message, R.string.ok, R.string.cancel, new ExchangeOtherConfirmListener(this, refundMap), null);
                dialog.show();
            }
        }
    }
}
