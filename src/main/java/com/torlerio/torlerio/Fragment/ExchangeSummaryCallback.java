/*
 * Receives the profile-summary reply requested by ExchangeFragment.requestSummary. On errorCode 0
 * it stores the reply through UserSession.loadMyPage and continues the loading chain with refresh.
 * Any other code goes to ReslutCode.handleResultCode, and a null reply ends the chain.
 */
package com.torlerio.torlerio.Fragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.data.UserSession;

import org.json.JSONObject;

class ExchangeSummaryCallback extends AjaxCallback<JSONObject> {
    final ExchangeFragment fragment;

    ExchangeSummaryCallback(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void callback(final String s, final JSONObject jsonObject, final AjaxStatus status) {
        if (jsonObject != null) {
            try {
                // A missing errorCode throws JSONException, which the outer catch only logs.
                if (jsonObject.getInt("errorCode") == 0) {
                    try {
                        // Must come before refresh, because loadRefundDetail reads
                        // UserSession.mySummary.get(0).
                        UserSession.loadMyPage(jsonObject);
                        this.fragment.refresh();
                    } catch (Exception ex) {
                        // The inner catch keeps a failure in storing or refreshing apart from the
                        // errorCode handling below; both are only logged.
                        ex.printStackTrace();
                    }
                } else {
                    ReslutCode.handleResultCode(this.fragment.getActivity(), jsonObject.getInt("errorCode"));
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
