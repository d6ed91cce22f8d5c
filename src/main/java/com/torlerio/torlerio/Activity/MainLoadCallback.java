/*
 * Receives the offers reply for MainActivity. It fills OfferData through loadOffers, or sets an
 * empty list on a null body. It then marks sponsorpayDone and asks the activity whether all offer
 * sources are loaded.
 */
package com.torlerio.torlerio.Activity;

import com.torlerio.torlerio.data.OfferData;

import java.util.ArrayList;

import org.json.JSONObject;

class MainLoadCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
    final MainActivity activity;

    MainLoadCallback(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
        try
        {
            if (json != null) {
                OfferData.loadOffers(activity, json);
            } else {
                OfferData.offers = new ArrayList<>();
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // Also reached when loadOffers throws, so the all-offers check still runs.
        activity.sponsorpayDone = true;
        activity.checkAllOffersLoaded();

    }
}
