/*
 * On the dialog's OK, adds the common login parameters to the refund map and posts it to host plus
 * torlerio_usermoney_url. ExchangeBankResponseHandler receives the reply. Either constructor only
 * stores the screen and the map, and the caller fills the map before the dialog is shown.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the confirmed refund of the option and Paypal dialogs; same request as
 * ExchangeBankConfirmListener.
 */
class ExchangeOtherConfirmListener implements DialogInterface.OnClickListener {
    private final Map refundMap;
    final Activity activity;

    /**
     * Takes the screen from the submit listener's activity field.
     */
    ExchangeOtherConfirmListener(ExchangeOtherSubmitListener exchangeothersubmitlistener, Map map) {
        this(exchangeothersubmitlistener.activity, map);
    }

    ExchangeOtherConfirmListener(Activity exchangeActivity, Map map) {
        activity = exchangeActivity;
        refundMap = map;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The URL is built at click time from the two string resources.
        String refundUrl = activity.getString(R.string.host) + activity.getResources().getString(R.string.torlerio_usermoney_url);
        LoginInfo.putCommonParams(activity.getApplicationContext(), refundMap);
        AQuery aq1 = new AQuery(activity.getApplicationContext());
        aq1.ajax(refundUrl, refundMap, JSONObject.class, new ExchangeBankResponseHandler(activity));
    }
}
