/*
 * Opens LoginActivity when the attached view is tapped. The intent is built from the application
 * context rather than from the activity.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;

class LoginRedirectListener implements View.OnClickListener {
    final MainActivity activity;

    LoginRedirectListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Same launch as LoginButtonListener; the result returns to MainActivity under
        // REQUEST_CODE.
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivityForResult(intent, MainActivity.REQUEST_CODE);
    }
}
