/*
 * Handles a tap on the PlayStation payout option: it checks only playStationButton among the nine
 * option buttons of ExchangeFragment and opens ExchageOthterActivity with extras describing a
 * PlayStation gift card.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class PsnOptionClickListener implements View.OnClickListener
{
  /**
   * Its package-visible option buttons are read and set on every click.
   */
  final ExchangeFragment fragment;

  PsnOptionClickListener(ExchangeFragment exchangeFragment)
  {
    this.fragment = exchangeFragment;
  }

  @Override
  public void onClick(View view)
  {
    // All nine buttons are set explicitly, and only playStationButton is set to true.
    this.fragment.facebookButton.setChecked(false);
    this.fragment.googleButton.setChecked(false);
    this.fragment.amazonButton.setChecked(false);
    this.fragment.xboxButton.setChecked(false);
    this.fragment.steamButton.setChecked(false);
    this.fragment.playStationButton.setChecked(true);
    this.fragment.paypalButton.setChecked(false);
    this.fragment.itunesButton.setChecked(false);
    this.fragment.lolButton.setChecked(false);
    // PlayStation sends type 0 and refundType 7, with the ps_list string array as the amount
    // choices.
    Intent intent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
    intent.putExtra("title", this.fragment.getResources().getString(R.string.playstation));
    intent.putExtra("type", 0);
    intent.putExtra("refundName", this.fragment.getResources().getString(R.string.playstation_giftcard));
    intent.putExtra("icon", R.drawable.payout_psn);
    intent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.ps_list));
    intent.putExtra("refundType", 7);
    this.fragment.startActivity(intent);
  }
}
