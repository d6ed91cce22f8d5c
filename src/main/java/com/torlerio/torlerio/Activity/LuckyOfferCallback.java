/*
 * Loads the "listOfferData" array from the reply's data object into LuckyActivity.offerList, then
 * redraws the offers.
 */
package com.torlerio.torlerio.Activity;

import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LuckyOfferCallback extends com.androidquery.callback.AjaxCallback<JSONObject>
{

    final LuckyActivity activity;

    LuckyOfferCallback(LuckyActivity luckyactivity)
    {
        super();
        activity = luckyactivity;
    }

    @Override
    public void callback(String s, JSONObject jsonobject, com.androidquery.callback.AjaxStatus status)
    {
        // A null body does nothing, not even a refresh.
        if (jsonobject != null) {
            // The list update and refresh run under offerLock, so other code synchronized on it
            // never runs in between.
            synchronized (activity.offerLock) {
                try {
                    if (jsonobject.getInt("errorCode") == 0) {
                        jsonobject = jsonobject.getJSONObject("data");
                        activity.offerList = AppUtils.jsonArrayToContentValues(jsonobject, "listOfferData");
                    }
                }
                catch (JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                }
                // Runs even on a nonzero errorCode or a JSON error, redrawing the previous list.
                activity.refreshOffers();
            }
        }
    }
}
