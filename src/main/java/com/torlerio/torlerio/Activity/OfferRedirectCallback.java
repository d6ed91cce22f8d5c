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
    public void callback(String s, JSONObject jsonobject, com.androidquery.callback.AjaxStatus status) {
        try {
            // Any status other than 200 is shown as an already-completed offer. The early return
            // also skips the finish call at the end, so the activity stays open.
            if (status.getCode() != 200) {
                Toast.makeText(activity.getApplicationContext(), R.string.aleady_complete_offer, Toast.LENGTH_SHORT).show();
                return;
            }
            if (jsonobject.getInt("errorCode") == 0) {
                JSONObject jsonobject1 = jsonobject.getJSONObject("data");
                String url = jsonobject1.getString("RetUrl");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // 0x20000000 is FLAG_ACTIVITY_SINGLE_TOP, 0x40000000 is FLAG_ACTIVITY_NO_HISTORY,
                // and 4 is FLAG_FROM_BACKGROUND.
                intent.addFlags(0x20000000);
                intent.addFlags(0x40000000);
                intent.addFlags(4);
                activity.startActivity(intent);
                activity.finish();
            } else {
                ReslutCode.handleResultCode(activity, jsonobject.getInt("errorCode"));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }

        activity.finish();
    }
}
