/*
 * Re-applies immersive full-screen flags to the view passed at construction whenever the system
 * reports that the status bar is shown again.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final LockScreenActivity activity;
    private final View view;

    SystemUiVisibilityListener(LockScreenActivity lockscreenactivity, View view) {
        activity = lockscreenactivity;
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // SYSTEM_UI_FLAG_FULLSCREEN is clear when the status bar is visible; a visibility of 0
        // passes this test, while a value containing the fullscreen bit does not.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Restore the immersive flags once the system bars are shown again
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
