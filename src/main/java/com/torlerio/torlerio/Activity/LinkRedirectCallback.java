/*
 * Handles the JSON reply to a link request from LockScreenActivity; when the server reports
 * errorCode 0, it opens the "link" value from the constructor's ContentValues in a viewer
 * activity. Non-200 replies, null bodies and nonzero codes go to ReslutCode.handleResultCode, and
 * the activity is finished afterwards on every path.
 */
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
                int errorCode = jsonobject.getInt("errorCode");
                if (errorCode == 0) {
                    // The URL comes from the stored ContentValues, not from the reply.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(values.getAsString("link")));
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    activity.startActivity(intent);
                } else {
                    ReslutCode.handleResultCode(activity.getApplicationContext(), jsonobject.getInt("errorCode"));
                }
            } catch (Exception jsonexception) {
                // Passes the HTTP status, which is 200 on this path, to the handler.
                ReslutCode.handleResultCode(activity.getApplicationContext(), status.getCode());
            }
        }

        activity.finish();
    }
}
