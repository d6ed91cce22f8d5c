package com.torlerio.torlerio.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.torlerio.torlerio.Auth.ReslutCode;

import org.json.JSONObject;

class LinkRedirectCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
    final LockScreenActivity activity;
    private final ContentValues values;

    LinkRedirectCallback(LockScreenActivity lockscreenactivity, ContentValues contentvalues) {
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
                // Any exception, including a missing errorCode, shows the network error toast, and
                // finish still runs.
                int i = jsonobject.getInt("errorCode");
                if (i == 0) {
                    // The link comes from the ContentValues given at construction; the response
                    // only decides whether it opens.
                    String as = values.getAsString("link");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(as));
                    // These are the same single-top, no-history and from-background flags the
                    // offer redirect uses.
                    intent.addFlags(0x20000000);
                    intent.addFlags(0x40000000);
                    intent.addFlags(4);
                    activity.startActivity(intent);
                } else {
                    int j = jsonobject.getInt("errorCode");
                    ReslutCode.handleResultCode(activity.getApplicationContext(), j);
                }
            } catch (Exception jsonexception) {
                ReslutCode.handleResultCode(activity.getApplicationContext(), status.getCode());
            }
        }

        activity.finish();
    }
}
