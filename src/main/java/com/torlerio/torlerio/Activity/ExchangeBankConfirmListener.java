/*
 * Sends a prepared bank refund request when the confirmation dialog calls this listener. It builds
 * the endpoint URL from two string resources and adds the common login parameters to the map that
 * ExchangeBankRefundListener built. It then posts the map through AQuery and passes the JSON reply
 * to ExchangeBankResponseHandler.
 */
package com.torlerio.torlerio.Activity;

import android.content.DialogInterface;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;

import java.util.Map;

import org.json.JSONObject;

class ExchangeBankConfirmListener implements DialogInterface.OnClickListener {
    private final Map refundMap;
    final ExchangeBankRefundListener parent;

    ExchangeBankConfirmListener(ExchangeBankRefundListener exchagebankrefundlistener, Map map) {
        parent = exchagebankrefundlistener;
        refundMap = map;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String refundUrl = parent.activity.getString(R.string.host) + parent.activity.getResources().getString(R.string.torlerio_usermoney_url);
        // The common parameters are added to the same map instance that ExchangeBankRefundListener
        // created, so they go out in the same request body.
        LoginInfo.putCommonParams(parent.activity.getApplicationContext(), refundMap);
        AQuery aq1 = new AQuery(parent.activity.getApplicationContext());
        aq1.ajax(refundUrl, refundMap, JSONObject.class, new ExchangeBankResponseHandler(parent.activity));
    }
}
