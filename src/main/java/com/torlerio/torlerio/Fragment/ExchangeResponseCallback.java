package com.torlerio.torlerio.Fragment;

import com.androidquery.b.d;
import com.androidquery.b.e;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.data.UserSession;

import org.json.JSONObject;

/**
 * Handles a JSON reply for ExchangeFragment. A null reply is ignored and the user gets no
 * feedback.
 */
class ExchangeResponseCallback extends d<JSONObject> {
    final ExchangeFragment fragment;

    ExchangeResponseCallback(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void a(final String s, final JSONObject jsonObject, final e status) {
        if (jsonObject != null) {
            try {
                // A missing errorCode throws JSONException, which the outer catch prints. Any
                // non-zero code goes to ReslutCode.handle.
                if (jsonObject.getInt("errorCode") == 0) {
                    // refresh() runs only if UserSession.update did not throw first.
                    try {
                        UserSession.update(jsonObject);
                        this.fragment.refresh();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ReslutCode.handle(this.fragment.getActivity(), jsonObject.getInt("errorCode"));
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
