/*
 * Behaves exactly like TutorialLoginButtonListener: it opens LoginActivity for a result with
 * request code TutorialActivity.POSITION_START.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;

class TutorialLoginListener implements View.OnClickListener
{
    final TutorialActivity host;

    TutorialLoginListener(TutorialActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //Go to Login Activity.
        Intent gotoLogin = new Intent(host.getApplicationContext(), LoginActivity.class);
        // The result comes back to TutorialActivity's onActivityResult under POSITION_START.
        host.startActivityForResult(gotoLogin, TutorialActivity.POSITION_START);
    }
};
