/*
 * Handles a click on the LoL row of the non-Korean layout. It leaves the LoL radio button as the
 * only checked one of the nine global buttons, then opens ExchageOthterActivity with the LoL
 * caption, icon, type 0, gift-card name, the lol_list options and refund type 13.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class LolClickListener implements View.OnClickListener{

	final ExchangeFragment exchangeFragment;
	LolClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		
		// Every global button is set so that only LoL stays checked; the other eight global
		// listeners each repeat this same block with their own button set to true.
		exchangeFragment.facebookButton.setChecked(false);
		exchangeFragment.googleButton.setChecked(false);
		exchangeFragment.amazonButton.setChecked(false);
		exchangeFragment.xboxButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.playStationButton.setChecked(false);
		exchangeFragment.paypalButton.setChecked(false);
		exchangeFragment.itunesButton.setChecked(false);
		exchangeFragment.lolButton.setChecked(true);

		Intent i = new Intent(exchangeFragment.getActivity(), ExchageOthterActivity.class);
		i.putExtra("title", exchangeFragment.getResources().getString(R.string.lol)); /* Caption */
		i.putExtra("icon", R.drawable.payout_lol);  /* Icon */
		// Same "type" value as the iTunes row, which also targets ExchageOthterActivity.
		i.putExtra("type", 0);
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.lol_giftcard)); /* Payout machanism name */
		i.putExtra("array", exchangeFragment.getActivity().getResources().getStringArray(R.array.lol_list));		
		i.putExtra("refundType", 13); 
		exchangeFragment.startActivity(i);	
	}

}
