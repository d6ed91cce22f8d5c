/*
 * Handles a tap on the Steam payout option: it checks only steamButton among the nine option
 * buttons of ExchangeFragment and opens ExchageOthterActivity with extras describing a Steam gift
 * card.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class SteamOptionClickListener implements View.OnClickListener
{
  /**
   * Its package-visible option buttons are read and set on every click.
   */
  final ExchangeFragment fragment;

  SteamOptionClickListener(ExchangeFragment exchangeFragment)
  {
    this.fragment = exchangeFragment;
  }

  @Override
  public void onClick(View view)
  {
    // All nine buttons are set explicitly, and only steamButton is set to true.
    this.fragment.facebookButton.setChecked(false);
    this.fragment.googleButton.setChecked(false);
    this.fragment.amazonButton.setChecked(false);
    this.fragment.xboxButton.setChecked(false);
    this.fragment.steamButton.setChecked(true);
    this.fragment.playStationButton.setChecked(false);
    this.fragment.paypalButton.setChecked(false);
    this.fragment.itunesButton.setChecked(false);
    this.fragment.lolButton.setChecked(false);

    // Steam sends type 1 and refundType 9, with the steam_list string array as the amount choices.
    Intent intent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
    intent.putExtra("title", this.fragment.getResources().getString(R.string.steam));
    intent.putExtra("icon", R.drawable.payout_steam);
    intent.putExtra("type", 1);
    intent.putExtra("refundName", this.fragment.getResources().getString(R.string.steam_giftcard));
    intent.putExtra("refundType", 9);
    intent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.steam_list));
    this.fragment.startActivity(intent);
  }
}
