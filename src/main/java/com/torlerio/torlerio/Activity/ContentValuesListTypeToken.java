/*
 * Captures List<ContentValues> as a Gson TypeToken, so a JSON array can be read back into a list
 * of ContentValues despite type erasure.
 */
package com.torlerio.torlerio.Activity;

import android.content.ContentValues;

import java.util.List;

class ContentValuesListTypeToken extends com.google.gson.reflect.TypeToken<List<ContentValues>> {
    final LockScreenActivity activity;

    ContentValuesListTypeToken(LockScreenActivity lockscreenactivity) {
        super();
        activity = lockscreenactivity;
    }
}
