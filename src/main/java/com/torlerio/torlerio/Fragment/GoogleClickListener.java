/*
 * Handles a click on the Google row of the Korean layout. It leaves the Google radio button as the
 * only checked one of the seven Korean-layout buttons, then opens ExchageOthterActivity with the
 * Google caption, icon, type 1, the Google Play gift-card name, the google_list options and refund
 * type 12.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class GoogleClickListener implements View.OnClickListener{

	final ExchangeFragment exchangeFragment;
	GoogleClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		
		// The global layout's Google row uses GoogleOptionClickListener instead, since this
		// listener also sets the Korean-only buttons.
		exchangeFragment.googleButton.setChecked(true);
		exchangeFragment.happyButton.setChecked(false);
		exchangeFragment.cultureButton.setChecked(false);
		exchangeFragment.teenButton.setChecked(false);
		exchangeFragment.bankButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.facebookButton.setChecked(false);
		
		Intent i = new Intent(exchangeFragment.getActivity(), ExchageOthterActivity.class);
		i.putExtra("title", exchangeFragment.getResources().getString(R.string.google)); /* Caption */
		i.putExtra("icon", R.drawable.payout_google);  /* Icon */
		i.putExtra("type", 1);  /* Refund type */
		
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.googleplay_giftcards)); /* Payout machanism name */
		i.putExtra("array", exchangeFragment.getActivity().getResources().getStringArray(R.array.google_list));
		// Extras are read by key, so sending refundType after the array does not matter.
		i.putExtra("refundType", 12);
		exchangeFragment.startActivity(i);		
	}

}
