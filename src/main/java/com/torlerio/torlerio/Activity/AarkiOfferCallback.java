package com.torlerio.torlerio.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.torlerio.torlerio.Auth.ReslutCode;

import org.json.JSONObject;

/**
 * Same as LinkRedirectCallback, but an Aarki offer keeps its link under "url".
 */
class AarkiOfferCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
    final LockScreenActivity activity;
    private final ContentValues values;

    AarkiOfferCallback(LockScreenActivity lockscreenactivity, ContentValues contentvalues) {
        super();
        activity = lockscreenactivity;
        values = contentvalues;
    }

    @Override
    public void callback(String s, JSONObject jsonobject, com.androidquery.callback.AjaxStatus status) {
        if (status.getCode() != 200 || jsonobject == null) {
            ReslutCode.handleResultCode(activity.getApplicationContext(), status.getCode());
        } else {
            try {
                int i = jsonobject.getInt("errorCode");
                if (i == 0) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(values.getAsString("url")));
                    intent.addFlags(0x20000000);
                    intent.addFlags(0x40000000);
                    intent.addFlags(4);
                    activity.startActivity(intent);
                } else {
                    ReslutCode.handleResultCode(activity.getApplicationContext(), i);
                }
            } catch (Exception jsonexception) {
            }
        }

        activity.finish();
    }
}
