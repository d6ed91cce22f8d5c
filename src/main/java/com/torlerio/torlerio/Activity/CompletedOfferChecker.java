/*
 * Scans two local stores of pending offers and reports each one whose app is now installed on the
 * device. It reads the status-0 rows from IgawTempStore and TnkTempStore and hands the installed
 * ones to PackageReciever's report methods.
 */
package com.torlerio.torlerio.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.torlerio.torlerio.database.IgawTempStore;
import com.torlerio.torlerio.database.TnkTempStore;
import com.torlerio.torlerio.data.ItemInfo;
import com.torlerio.torlerio.receiver.PackageReciever;
import com.torlerio.torlerio.util.AppUtils;

import java.util.ArrayList;

class CompletedOfferChecker implements Runnable {
    final MainActivity activity;
    private final Context context;

    CompletedOfferChecker(MainActivity mainActivity, Context context) {
        activity = mainActivity;
        this.context = context;
    }

    @Override
    public void run() {
        IgawTempStore igawStore = new IgawTempStore(context);
        // Only rows with status 0 are read. Each store is closed right after listing because the
        // loops work on the in-memory list.
        ArrayList<ContentValues> igawList = igawStore.listByStatus(0);
        igawStore.close();
        int igawSize = igawList.size();
        for (int i = 0; i < igawSize; i++) {
            ContentValues contentValues = igawList.get(i);
            String asString = contentValues.getAsString("PackageName");
            // A row is reported only if the package it names is installed. Rows for apps that are
            // not installed stay untouched for a later pass.
            if (AppUtils.isPackageInstalled(context, asString)) {
                Log.d("1", "IGAWComplete In Main");
                PackageReciever.reportCampaignInstall(context, asString, contentValues);
            }
        }
        TnkTempStore tnkStore = new TnkTempStore(context);
        ArrayList<ItemInfo> tnkList = tnkStore.listByStatus(0);
        tnkStore.close();
        int tnkSize = tnkList.size();
        for (int i = 0; i < tnkSize; i++) {
            ItemInfo itemInfo = tnkList.get(i);
            // For tnk items, the title field holds the package name that is checked, and the link
            // is passed along with it to the report.
            if (AppUtils.isPackageInstalled(context, itemInfo.getTitle())) {
                Log.d("1", "tnkComplete In Main");
                PackageReciever.reportTnkInstall(context, itemInfo.getLink(), itemInfo.getTitle());
            }
        }
    }
}
