/*
 * Handles a click on the Korean Teencash row. It leaves the teen radio button as the only checked
 * one of the seven Korean-layout buttons, then opens ExchageOthterActivity with the Teencash
 * caption and name, icon, type 1, refund type 5 and the culutre_list options.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class TeencashClickListener implements View.OnClickListener{

	final ExchangeFragment exchangeFragment;
	TeencashClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		// Only the seven Korean-layout buttons are touched, because the global-only button fields
		// are null in this layout.
		exchangeFragment.teenButton.setChecked(true);
		exchangeFragment.happyButton.setChecked(false);
		exchangeFragment.cultureButton.setChecked(false);
		exchangeFragment.bankButton.setChecked(false);
		exchangeFragment.googleButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.facebookButton.setChecked(false);
		
		Intent i = new Intent(exchangeFragment.getActivity(), ExchageOthterActivity.class);
		i.putExtra("title", exchangeFragment.getResources().getString(R.string.teencash)); /* Caption */
		i.putExtra("icon", R.drawable.payout_teencash);  /* Icon */
		i.putExtra("type", 1);  /* Refund type */
		i.putExtra("refundType", 5);
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.teencash));
		// The option list is the same culutre_list array that the Cultureland and HappyMoney rows
		// send.
		i.putExtra("array", exchangeFragment.getActivity().getResources().getStringArray(R.array.culutre_list));		
		exchangeFragment.startActivity(i);	
	}
	
}
