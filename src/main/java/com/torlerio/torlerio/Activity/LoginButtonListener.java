package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final MainActivity activity;

    LoginButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        // Started for a result with MainActivity.REQUEST_CODE, so the login outcome returns to the
        // main screen.
        activity.startActivityForResult(intent, MainActivity.REQUEST_CODE);
    }
}
