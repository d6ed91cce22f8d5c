/*
 * Click listener that finishes the ExchagePaypalActivity it was built with, sending nothing.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class ExchangePaypalCloseListener implements View.OnClickListener {

    final ExchagePaypalActivity activity;

    ExchangePaypalCloseListener (ExchagePaypalActivity exchagepaypalactivity) {
        activity = exchagepaypalactivity;
    }

    @Override
    public void onClick (View view) {
        // Closes the screen without sending anything.
        activity.finish();
    }
}
