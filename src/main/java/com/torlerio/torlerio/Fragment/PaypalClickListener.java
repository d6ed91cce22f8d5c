/*
 * Handles a click on the PayPal row of the non-Korean layout. It leaves the PayPal radio button as
 * the only checked one of the nine global buttons, then opens ExchagePaypalActivity with the
 * PayPal caption and name, refund type 0, icon and the paypal_list options.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchagePaypalActivity;
import com.torlerio.torlerio.R;

class PaypalClickListener implements View.OnClickListener{

	final ExchangeFragment exchangeFragment;
	PaypalClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		// All nine global buttons are written on each click, so the click's own row ends up as the
		// only checked one.
		exchangeFragment.facebookButton.setChecked(false);
		exchangeFragment.googleButton.setChecked(false);
		exchangeFragment.amazonButton.setChecked(false);
		exchangeFragment.xboxButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.playStationButton.setChecked(false);
		exchangeFragment.paypalButton.setChecked(true);
		exchangeFragment.itunesButton.setChecked(false);
		exchangeFragment.lolButton.setChecked(false);
		
		Intent i = new Intent(exchangeFragment.getActivity(), ExchagePaypalActivity.class);
		i.putExtra("title", exchangeFragment.getResources().getString(R.string.paypal)); /* Caption */
		// Refund type 0 belongs to this row; the Amazon row opens the same activity with 2. No
		// "type" extra is sent to this activity.
		i.putExtra("refundType", 0);
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.paypal)); /* Payout machanism name */
		i.putExtra("icon", R.drawable.payout_paypal); /* Icon */
		i.putExtra("array", exchangeFragment.getActivity().getResources().getStringArray(R.array.paypal_list));		
		exchangeFragment.startActivity(i);	
	}

}
