/*
 * Handles the JSON reply to a campaign request made from LockScreenActivity: on success it may
 * record the campaign in IgawTempStore, then opens the returned RedirectURL in a viewer activity.
 * The ContentValues given at construction carry the campaign's CampaignType, PackageName and
 * CampaignKey. Failures go to ReslutCode.handleResultCode or to a toast of ResultMsg, and every
 * path ends by finishing the lock screen activity.
 */
package com.torlerio.torlerio.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.database.IgawTempStore;

import org.json.JSONException;
import org.json.JSONObject;

class CampaignRedirectCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
    final LockScreenActivity activity;
    private final ContentValues values;

    CampaignRedirectCallback(LockScreenActivity lockscreenactivity, ContentValues contentvalues) {
        super();
        activity = lockscreenactivity;
        values = contentvalues;
    }

    @Override
    public void callback(String s, JSONObject jsonobject, com.androidquery.callback.AjaxStatus status) {
        // A non-200 status or a missing body skips parsing and passes the HTTP status code to the
        // result-code handler.
        if (status.getCode() != 200 || jsonobject == null) {
            ReslutCode.handleResultCode(activity.getApplicationContext(), status.getCode());
        } else {
            try {
                int resultCode = jsonobject.getInt("ResultCode");
                if (resultCode == 1) {
                    String campaignType = values.getAsString("CampaignType");
                    // Only type "0" is stored; a null CampaignType throws here and lands in the
                    // toast path below.
                    if (campaignType.equals("0")) {
                        IgawTempStore store = new IgawTempStore(activity.getApplicationContext());

                        ContentValues contentvalues = new ContentValues();
                        String s1 = values.getAsString("PackageName");
                        contentvalues.put("PackageName", s1);
                        // The new entry is stored with Status 0, and the store is closed right
                        // after the insert.
                        Integer integer = Integer.valueOf(0);
                        contentvalues.put("Status", integer);
                        s1 = values.getAsString("CampaignKey");
                        contentvalues.put("CampaignKey", s1);
                        store.addIfAbsent(contentvalues);
                        store.close();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonobject.getString("RedirectURL")));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    activity.startActivity(intent);
                } else {
                    ReslutCode.handleResultCode(activity.getApplicationContext(), jsonobject.getInt("errorCode"));
                }
            } catch (Exception exception) {
                // Any exception above, including a missing RedirectURL, shows ResultMsg; if that
                // key is also absent, the toast is skipped silently.
                try {
                    Toast.makeText(activity.getApplicationContext(), jsonobject.getString("ResultMsg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException jsonexception) {
                }
            }
        }

        // Runs on every path, so the lock screen closes whether or not a redirect started.
        activity.finish();
    }
}
