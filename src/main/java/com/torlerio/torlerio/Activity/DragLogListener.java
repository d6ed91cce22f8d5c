/*
 * Logs every drag event on the lock screen and returns true, which tells Android the view accepts
 * the drag and keeps receiving its later events.
 */
package com.torlerio.torlerio.Activity;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

class DragLogListener implements View.OnDragListener {
    final LockScreenActivity activity;

    DragLogListener(LockScreenActivity lockscreenactivity) {
        activity = lockscreenactivity;
    }

    public boolean onDrag(View view, DragEvent dragevent) {
        Log.i("1", (new StringBuilder("DragEvent")).append(dragevent.toString()).toString());
        return true;
    }
}
