/*
 * Click handler for the Google Plus offer row. After the login check passes, it opens
 * PlusOneActivity from the stored activity; otherwise nothing happens.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.PlusOneActivity;
import com.torlerio.torlerio.Auth.LoginPopup;

class PlusOneClickListener implements View.OnClickListener
{

   private final Activity activity;

   PlusOneClickListener(Activity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      if(LoginPopup.checkLogin(activity))
      {
         Intent intent = new Intent(activity, PlusOneActivity.class);
         activity.startActivity(intent);
      }
   }
}
