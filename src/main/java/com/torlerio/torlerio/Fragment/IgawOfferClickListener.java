/*
 * Click handler for an offer row. Once the login check passes, it hands the offer's values to
 * TorlerioPicksFragment.startIgawCampaign, which sends the participation request; otherwise the
 * click does nothing further.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.torlerio.torlerio.Auth.LoginPopup;

class IgawOfferClickListener implements View.OnClickListener
{

   private final Activity activity;
   private final ContentValues values;

	IgawOfferClickListener(Activity activity, ContentValues values)
   {
      this.activity = activity;
      this.values = values;
   }

   @Override
   public void onClick(View v)
   {
      if(LoginPopup.checkLogin(activity))
    	  TorlerioPicksFragment.startIgawCampaign(values,activity);
   }
}
