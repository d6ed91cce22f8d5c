/*
 * Handles a click on the Korean bank-transfer row. It checks only the bank button among the seven
 * Korean-layout buttons and opens ExchageBankActivity.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageBankActivity;
import com.torlerio.torlerio.R;

class BankClickListener implements View.OnClickListener{

	final ExchangeFragment exchangeFragment;
	BankClickListener(ExchangeFragment frag)
	{
		exchangeFragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		exchangeFragment.bankButton.setChecked(true);
		exchangeFragment.happyButton.setChecked(false);
		exchangeFragment.cultureButton.setChecked(false);
		exchangeFragment.teenButton.setChecked(false);
		exchangeFragment.googleButton.setChecked(false);
		exchangeFragment.steamButton.setChecked(false);
		exchangeFragment.facebookButton.setChecked(false);
		
		// This screen gets only the payout name: no title, icon, option list, type or refund type
		// extras, unlike the other payout rows.
		Intent i = new Intent(exchangeFragment.getActivity(), ExchageBankActivity.class);
		
		i.putExtra("refundName", exchangeFragment.getResources().getString(R.string.bank_transfer));
		exchangeFragment.startActivity(i);			
	}

}
