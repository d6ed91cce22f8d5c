/*
 * Handles an offer reply from LockScreenActivity: on errorCode 0, it opens data.RetUrl in a viewer
 * activity and finishes; otherwise it passes the code to ReslutCode.handleResultCode. A non-200
 * status shows the aleady_complete_offer toast instead.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;

import org.json.JSONException;
import org.json.JSONObject;

class OfferRedirectCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
    final LockScreenActivity activity;

    OfferRedirectCallback(LockScreenActivity lockscreenactivity) {
        super();
        activity = lockscreenactivity;
    }

    @Override
    public void callback(String requestUrl, JSONObject json, com.androidquery.callback.AjaxStatus status) {
        try {
            if (status.getCode() != 200) {
                Toast.makeText(activity.getApplicationContext(), R.string.aleady_complete_offer, Toast.LENGTH_SHORT).show();
                // Returning here skips the finish at the end, so the lock screen stays open.
                return;
            }
            if (json.getInt("errorCode") == 0) {
                JSONObject data = json.getJSONObject("data");
                String url = data.getString("RetUrl");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                activity.startActivity(intent);
                activity.finish();
            } else {
                ReslutCode.handleResultCode(activity, json.getInt("errorCode"));
            }
        } catch (JSONException jsonexception) {
            // A JSON parse error is printed, and the activity still finishes below.
            jsonexception.printStackTrace();
        }

        activity.finish();
    }
}
