/*
 * Handles a click on the Amazon row of the non-Korean exchange layout. It leaves the Amazon radio
 * button as the only checked one of the nine global buttons, then opens ExchagePaypalActivity. The
 * activity receives the Amazon caption, gift-card name, icon, option list and refund type 2.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchagePaypalActivity;
import com.torlerio.torlerio.R;

class AmazonClickListener implements View.OnClickListener{

	final ExchangeFragment exchangeFragment;
	AmazonClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		// Exclusivity is kept by setting every global button explicitly, so an added global payout
		// row needs a line here and in each of the other eight global listeners.
		exchangeFragment.facebookButton.setChecked(false);
		exchangeFragment.googleButton.setChecked(false);
		exchangeFragment.amazonButton.setChecked(true);
		exchangeFragment.xboxButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.playStationButton.setChecked(false);
		exchangeFragment.paypalButton.setChecked(false);
		exchangeFragment.itunesButton.setChecked(false);
		exchangeFragment.lolButton.setChecked(false);
	
		Intent i = new Intent(exchangeFragment.getActivity(), ExchagePaypalActivity.class);
		i.putExtra("title", exchangeFragment.getResources().getString(R.string.amazon)); /* Caption */
		// Amazon shares ExchagePaypalActivity with the PayPal row, which sends refundType 0;
		// neither row passes the "type" extra that the ExchageOthterActivity rows send.
		i.putExtra("refundType", 2);
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.amazon_giftcard)); /* Payout machanism name */
		i.putExtra("icon", R.drawable.payout_amazon); /* Icon */
		i.putExtra("array", exchangeFragment.getActivity().getResources().getStringArray(R.array.amazon_list));		
		exchangeFragment.startActivity(i);	
	}

}
