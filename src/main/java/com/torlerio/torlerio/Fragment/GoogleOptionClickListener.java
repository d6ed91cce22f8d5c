/*
 * Handles a tap on the Google payout option: it checks only googleButton among the nine option
 * buttons of ExchangeFragment and opens ExchageOthterActivity with extras describing a Google Play
 * gift card.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class GoogleOptionClickListener implements View.OnClickListener
{
  /**
   * Its package-visible option buttons are read and set on every click.
   */
  final ExchangeFragment fragment;

  GoogleOptionClickListener(ExchangeFragment exchangeFragment)
  {
    this.fragment = exchangeFragment;
  }

  @Override
  public void onClick(View view)
  {
    // The other eight buttons are unchecked one by one so that only this option shows as selected.
    this.fragment.googleButton.setChecked(true);
    this.fragment.facebookButton.setChecked(false);
    this.fragment.amazonButton.setChecked(false);
    this.fragment.xboxButton.setChecked(false);
    this.fragment.steamButton.setChecked(false);
    this.fragment.playStationButton.setChecked(false);
    this.fragment.paypalButton.setChecked(false);
    this.fragment.itunesButton.setChecked(false);
    this.fragment.lolButton.setChecked(false);
    // Google sends type 0 and refundType 8, with the google_list string array as the amount
    // choices.
    Intent intent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
    intent.putExtra("title", this.fragment.getResources().getString(R.string.google));
    intent.putExtra("icon", R.drawable.payout_google);
    intent.putExtra("type", 0);
    intent.putExtra("refundName", this.fragment.getResources().getString(R.string.googleplay_giftcards));
    intent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.google_list));
    intent.putExtra("refundType", 8);
    this.fragment.startActivity(intent);
  }
}
