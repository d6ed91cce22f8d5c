/*
 * Handles a click on the Korean Cultureland row. It leaves the culture radio button as the only
 * checked one of the seven Korean-layout buttons, then opens ExchageOthterActivity with the
 * Cultureland caption, icon, type 1, refund type 3 and the culutre_list options.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class CultureClickListener implements View.OnClickListener{

	final ExchangeFragment exchangeFragment;
	CultureClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		exchangeFragment.cultureButton.setChecked(true);
		exchangeFragment.happyButton.setChecked(false);
		exchangeFragment.teenButton.setChecked(false);
		exchangeFragment.bankButton.setChecked(false);
		exchangeFragment.googleButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.facebookButton.setChecked(false);
	
		// The same string resource serves as both title and refundName here.
		Intent i = new Intent(exchangeFragment.getActivity(), ExchageOthterActivity.class);
		i.putExtra("title", exchangeFragment.getResources().getString(R.string.cultureland)); /* Caption */
		i.putExtra("icon", R.drawable.payout_culture);  /* Icon */
		i.putExtra("type", 1);  /* Refund type */
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.cultureland));
		i.putExtra("refundType", 3);
		// HappyMoneyClickListener and TeencashClickListener send this same culutre_list array, so
		// editing it changes all three option lists.
		i.putExtra("array", exchangeFragment.getActivity().getResources().getStringArray(R.array.culutre_list));		
		exchangeFragment.startActivity(i);	
	}

}
