/*
 * Handles a click on the Korean HappyMoney row. It leaves the happy radio button as the only
 * checked one of the seven Korean-layout buttons, then opens ExchageOthterActivity with the
 * HappyMoney caption and name, icon, type 1, refund type 4 and the culutre_list options.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class HappyMoneyClickListener implements View.OnClickListener{

	final ExchangeFragment exchangeFragment;
	HappyMoneyClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		exchangeFragment.happyButton.setChecked(true);
		exchangeFragment.cultureButton.setChecked(false);
		exchangeFragment.teenButton.setChecked(false);
		exchangeFragment.bankButton.setChecked(false);
		exchangeFragment.googleButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.facebookButton.setChecked(false);
		
		Intent i = new Intent(exchangeFragment.getActivity(), ExchageOthterActivity.class);
		i.putExtra("title", exchangeFragment.getResources().getString(R.string.happymoney));	 /* Caption */
		i.putExtra("icon", R.drawable.payout_happy);  /* Icon */
		i.putExtra("type", 1);  /* Refund type */
		i.putExtra("refundType", 4);
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.happymoney));
		// The option list is the same culutre_list array that the Cultureland and Teencash rows
		// send.
		i.putExtra("array", exchangeFragment.getActivity().getResources().getStringArray(R.array.culutre_list));		
		exchangeFragment.startActivity(i);	
	}
}
