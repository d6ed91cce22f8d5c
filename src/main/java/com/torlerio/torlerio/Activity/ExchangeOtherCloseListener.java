/*
 * Click listener that finishes the ExchageOthterActivity it was built with; it holds that screen
 * and nothing else.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangeOtherCloseListener implements View.OnClickListener {

    final ExchageOthterActivity activity;

    ExchangeOtherCloseListener (ExchageOthterActivity exchageothteractivity) {
        activity = exchageothteractivity;
    }

    @Override
    public void onClick (View view) {
        // Closes the screen without sending anything.
        activity.finish();
    }
}
