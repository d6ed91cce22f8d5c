/*
 * Builds the picks list from four OfferData sources. It sorts all offers by payout, highest first,
 * and drops those whose titles match cachedJson names or savedList titles. Only the first entry
 * per normalized title is kept. The survivors are appended to activity.aarkiOffers, which is saved
 * as JSON in loginInfoPrefs. The run then resets the activity's three done flags, rebuilds the
 * fragment list and sets completed.
 */
package com.torlerio.torlerio.Activity;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.torlerio.torlerio.Fragment.TorlerioPicksFragment;
import com.torlerio.torlerio.data.OfferData;
import com.torlerio.torlerio.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

class TorlerioPicksUpdater implements Runnable {
    final MainActivity activity;

    TorlerioPicksUpdater(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        Log.i("1", "생략 start");
        // Raw lists hold ContentValues from igawList, tnkList, offers and notPurchased, added in
        // that order before sorting.
        ArrayList allOffers = new ArrayList();
        HashMap bestPayouts = new HashMap();
        allOffers.addAll(OfferData.igawList);
        allOffers.addAll(OfferData.tnkList);
        allOffers.addAll(OfferData.offers);
        allOffers.addAll(OfferData.notPurchased);
        List excludedNames = new ArrayList();
        // Each name in cachedJson is normalized the same way as offer titles so they can be
        // compared. An entry that is not a string throws JSONException and is skipped.
        for (int i = 0; i < OfferData.cachedJson.length(); i++) {
            try {
                excludedNames.add(AppUtils.normalizeName(OfferData.cachedJson.getString(i)));
            } catch (JSONException e) {
            }
        }
        // Highest payout first, so the first entry seen for a title is its best one, as long as
        // calculatePayout gives the same value for the same entry.
        Collections.sort(allOffers, new RewardComparator(this));
        for (int i = 0; i < allOffers.size(); i++) {
            ContentValues contentValues = (ContentValues) allOffers.get(i);
            String title = AppUtils.normalizeName(MainActivity.getOfferTitle(contentValues));
            float payout = activity.calculatePayout(activity, contentValues);
            Float previousPayout = (Float) bestPayouts.get(title);
            // A title is excluded when it equals or contains any excluded name. For example, an
            // excluded name abc also drops a title abcplus.
            boolean contains = excludedNames.contains(title);
            for (int j = 0; j < excludedNames.size(); j++) {
                if (title.contains((CharSequence) excludedNames.get(j))) {
                    contains = true;
                }
            }
            if (!contains) {
                // 같은 앱은 리워드가 더 높은 것만 남기고, 저장된 목록과 겹치는 앱은 제외
                boolean skip;
                // The first entry for a title records its payout in bestPayouts and is kept,
                // unless the savedList check below matches it.
                if (previousPayout == null) {
                    bestPayouts.put(title, Float.valueOf(payout));
                    skip = false;
                } else if (payout > previousPayout.floatValue()) {
                    for (int j = 0; j < activity.aarkiOffers.size(); j++) {
                        if (title.equals(AppUtils.normalizeName(MainActivity.getOfferTitle(activity.aarkiOffers.get(j))))) {
                            activity.aarkiOffers.remove(j);
                            break;
                        }
                    }
                    skip = false;
                } else {
                    skip = true;
                }
                // The saved title has its spaces removed and is lowercased, then compared both
                // ways. For example, saved "My App" becomes myapp and matches titles myapp2 and
                // app.
                for (int j = 0; j < OfferData.savedList.size(); j++) {
                    String savedTitle = OfferData.savedList.get(j).getAsString("TITLE").replace(" ", "").toLowerCase();
                    if (title.contains(savedTitle) || savedTitle.contains(title)) {
                        skip = true;
                        break;
                    }
                }
                if (!skip) {
                    // aarkiOffers is not cleared in this run, so new entries are appended to
                    // whatever it already holds.
                    activity.aarkiOffers.add(contentValues);
                }
            }
        }
        Gson gson = new Gson();
        SharedPreferences.Editor edit = activity.loginInfoPrefs.edit();
        // Stored as JSON under "TorleRioPicksData". commit writes synchronously before the list is
        // rebuilt.
        edit.putString("TorleRioPicksData", gson.toJson(activity.aarkiOffers));
        edit.commit();
        Log.i("1", "생략 end");
        // The three done flags are cleared before buildOfferList runs, and completed is set only
        // after it returns.
        activity.ourOfferDone = false;
        activity.aarkiDone = false;
        activity.sponsorpayDone = false;
        TorlerioPicksFragment.buildOfferList(activity);
        activity.completed = true;
    }
}
