/*
 * Starts LoginActivity for a result, using TutorialActivity.POSITION_START as the request code.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;

class TutorialLoginButtonListener implements android.view.View.OnClickListener
{
    final TutorialActivity host;

    TutorialLoginButtonListener(TutorialActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //Go to Login Activity.
        Intent gotoLogin = new Intent(host.getApplicationContext(), LoginActivity.class);
        // TutorialActivity's onActivityResult receives the outcome under this same request code.
        host.startActivityForResult(gotoLogin, TutorialActivity.POSITION_START);
    }
};
