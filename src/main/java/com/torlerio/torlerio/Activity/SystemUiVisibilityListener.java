package com.torlerio.torlerio.Activity;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final LockScreenActivity activity;
    private final View view;

    SystemUiVisibilityListener(LockScreenActivity lockscreenactivity, View view1) {
        activity = lockscreenactivity;
        view = view1;
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // 0x4 is SYSTEM_UI_FLAG_FULLSCREEN. 0x1302 is 0x1000 (immersive sticky) | 0x200 | 0x100 |
        // 0x2 (hide navigation).
        if ((i & 0x00000004) == 0) {
            // Restore the immersive flags once the system bars are shown again
            view.setSystemUiVisibility(0x1302);
        }
    }
}
