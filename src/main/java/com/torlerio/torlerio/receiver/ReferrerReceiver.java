/*
 * Forwards each received broadcast to several third-party tracking receivers, then stores the
 * decoded referrer string in the "ReferralParamsFile" preferences. handleInstallReferrer saves
 * only for the Play install-referrer action with a non-empty referrer. getStoredReferrerParams
 * later reads that single stored string back as key-value pairs.
 */
package com.torlerio.torlerio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.aarki.j;
import com.mobileapptracker.Tracker;
import com.google.ads.conversiontracking.InstallReceiver;
import com.sponsorpay.advertiser.InstallReferrerReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Map;

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	InstallReferrerReceiver sponsor = new InstallReferrerReceiver();
    	InstallReceiver gTracker = new InstallReceiver();
    	
    	
    	gTracker.onReceive(context, intent);
    	
    	j.a(context, intent);
    	sponsor.onReceive(context,intent);
    	 Tracker matTracker = new Tracker() ;
    	 matTracker.onReceive(context, intent);  
    	 handleInstallReferrer(context, intent);
    	
    }
    
    /**
     * Overwrites any previously saved referrer; commit writes the value synchronously before
     * returning.
     */
    public static void saveReferrer(Context context, String refferer) {
    	
    	SharedPreferences sharedPreferences = context.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
    	editor.putString("refferer", refferer);

    	editor.commit();
    }
    
    /**
     * Splits on "&" and then "=", so "utm_source=a&utm_medium=b" gives {utm_source=a,
     * utm_medium=b}. A pair without a value such as "k" or "k=" is dropped, "k=v=w" keeps only
     * "v", and a later duplicate key replaces the earlier one. With nothing stored, the empty
     * string yields an empty map.
     */
    public static Map<String, String> getStoredReferrerParams(Context context) {
    	Map params = new Hashtable<String, String>();

    	SharedPreferences sharedPreferences = context.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
    	String paramsString = sharedPreferences.getString("refferer", "");

    	//split pairs
    	String[] pairs = paramsString.split("&");

    	//split key, value then convert to hashmap
    	for (String pair : pairs) {
    		String[] aPair = pair.split("=");
    		if (aPair.length > 1) {
    			Log.i("1", "" + aPair[0] + aPair[1]);
    			params.put(aPair[0], aPair[1]);
    		}
    	}

    	return params;
    }
    
    public void handleInstallReferrer(Context context, Intent intent) {
    	// bail out if the extras cannot be read
    	try {

            // Touching the extras forces the bundle to be unparceled, so a malformed bundle throws
            // here and the method returns without storing anything.
            Bundle extras = intent.getExtras();
            if (extras != null) {
           		extras.containsKey(null);
            }
    		
    	} catch (Exception ex) {
    		return;
    	}
    	
    	// check correctness of an intent
    	if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
    		return;
    	}

    	// take referrer string from intent
    	String referrerString = intent.getStringExtra("referrer");
    	if (referrerString == null || referrerString.length() == 0) {
    		return;
    	}

    	// try to decode referrer string
    	try {
    		// Decoding turns, for example, "utm_source%3Da%26b%3Dc" into "utm_source=a&b=c", the
    		// form getStoredReferrerParams splits.
    		referrerString = URLDecoder.decode(referrerString, "UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		return;
    	}


    	// store referrer in local preferences
    	saveReferrer(context, referrerString);
    }
}
