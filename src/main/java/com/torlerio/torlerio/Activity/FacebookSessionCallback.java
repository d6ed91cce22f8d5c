/*
 * Facebook session status callback for LoginActivity that only logs: each state change is written
 * under tag "1", plus the exception text when one is given.
 */
package com.torlerio.torlerio.Activity;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
    final LoginActivity activity;

    FacebookSessionCallback(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void call(Session session, SessionState sessionstate, Exception exception) {
        Log.i("1", "LoginActivity");
        // sessionstate must be non-null here, since toString is called on it.
        Log.i("1", (new StringBuilder("LoginActivity state")).append(sessionstate.toString()).toString());
        if (exception != null) {
            Log.i("1", (new StringBuilder("LoginActivity exception")).append(exception.toString()).toString());
        }
    }
}
