package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

/**
 * Handles a click on the iTunes row of the non-Korean layout. It leaves the iTunes radio button as
 * the only checked one of the nine global buttons, then opens ExchageOthterActivity with the
 * iTunes caption, icon, gift-card name, type 0, refund type 11 and the itunes_list options.
 */
class ItunesClickListener implements View.OnClickListener{
	final ExchangeFragment exchangeFragment;
	ItunesClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		// Every global button is set explicitly so that only iTunes stays checked; adding a global
		// row means adding a line here too.
		exchangeFragment.facebookButton.setChecked(false);
		exchangeFragment.googleButton.setChecked(false);
		exchangeFragment.amazonButton.setChecked(false);
		exchangeFragment.xboxButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.playStationButton.setChecked(false);
		exchangeFragment.paypalButton.setChecked(false);
		exchangeFragment.itunesButton.setChecked(true);
		exchangeFragment.lolButton.setChecked(false);

		Intent i = new Intent(exchangeFragment.getActivity(), ExchageOthterActivity.class);
		i.putExtra("title", exchangeFragment.getResources().getString(R.string.itunes)); /* Caption */
		i.putExtra("icon", R.drawable.exchange_itunes);  /* Icon */
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.itunes_giftcard)); /* Payout machanism name */
		// Type 0 here and in LolClickListener, while the Korean card rows and the Korean Google
		// row send 1.
		i.putExtra("type", 0);  /* Refund type */
		i.putExtra("refundType", 11);
		i.putExtra("array", exchangeFragment.getActivity().getResources().getStringArray(R.array.itunes_list));		
		exchangeFragment.startActivity(i);	
	}
}
