/*
 * Gathers device identifiers and the Google Play advertising ID, passes them to the activity's
 * mobileAppTracker, and caches the ad ID, its limit-tracking flag and the MAC address in
 * loginInfoPrefs. It then posts PostInitRunnable to MainActivity.mHandler, so the product list and
 * sponsorpay offer requests follow this work.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class AdIdFetchRunnable implements Runnable {
    final MainActivity activity;

    AdIdFetchRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        // Assigned before the try, so macAddress is set even when the advertising ID lookup fails.
        activity.macAddress = activity.getMacAddress();
        try {
            // Blocks on Google Play services and can throw any of the three caught exceptions. A
            // throw here skips every step below it in the try, so the tracker IDs, the cached
            // prefs and googleAdId all stay unset.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
            activity.mobileAppTracker.setGoogleAdvertisingId(advertisingIdInfo.getId(), advertisingIdInfo.isLimitAdTrackingEnabled());
            activity.mobileAppTracker.setMacAddress(activity.macAddress);
            activity.mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), "android_id"));
            String deviceId = ((TelephonyManager) activity.getSystemService("phone")).getDeviceId();
            activity.mobileAppTracker.setDeviceId(deviceId);
            // apply writes these three keys asynchronously. Later readers of loginInfoPrefs in the
            // same process still see the new values at once.
            SharedPreferences.Editor edit = activity.loginInfoPrefs.edit();
            edit.putBoolean("googleplay_ad_boolean", advertisingIdInfo.isLimitAdTrackingEnabled());
            edit.putString("googleplay_adid", advertisingIdInfo.getId());
            edit.putString("wifiMacAddr", activity.macAddress);
            edit.apply();
            activity.googleAdId = advertisingIdInfo.getId();
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
        }
        // Outside the try, so the follow-up requests are posted whether or not the lookup
        // succeeded.
        MainActivity.mHandler.post(new PostInitRunnable(this));
    }
}
