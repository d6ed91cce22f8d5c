package com.torlerio.torlerio.Activity;

import android.content.ContentValues;

/**
 * Same as LinkRedirectCallback, but an Aarki offer keeps its link under "url".
 */
class AarkiOfferCallback extends LinkRedirectCallback {

    AarkiOfferCallback(LockScreenActivity lockscreenactivity, ContentValues contentvalues) {
        super(lockscreenactivity, withLink(contentvalues));
    }

    private static ContentValues withLink(ContentValues contentvalues) {
        ContentValues values = new ContentValues(contentvalues);
        values.put("link", contentvalues.getAsString("url"));
        return values;
    }
}
