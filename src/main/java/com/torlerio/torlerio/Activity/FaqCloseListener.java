/*
 * Click listener that finishes the FaqActivity it was built with, sending nothing.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class FaqCloseListener implements View.OnClickListener {

    final FaqActivity activity;

    FaqCloseListener (FaqActivity faqactivity) {
        activity = faqactivity;
    }

    @Override
    public void onClick (View view) {
        // Closes the screen without sending anything.
        activity.finish();
    }
}
