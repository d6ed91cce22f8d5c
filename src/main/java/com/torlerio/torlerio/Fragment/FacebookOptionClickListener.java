/*
 * Handles a tap on the Facebook payout option: it checks only facebookButton among the nine option
 * buttons of ExchangeFragment and opens ExchageOthterActivity with extras describing a Facebook
 * gift card.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class FacebookOptionClickListener implements View.OnClickListener
{
  /**
   * Its package-visible option buttons are read and set on every click.
   */
  final ExchangeFragment fragment;

  FacebookOptionClickListener(ExchangeFragment exchangeFragment)
  {
    this.fragment = exchangeFragment;
  }

  @Override
  public void onClick(View view)
  {
    // The other eight buttons are unchecked one by one so that only this option shows as selected.
    this.fragment.facebookButton.setChecked(true);
    this.fragment.googleButton.setChecked(false);
    this.fragment.amazonButton.setChecked(false);
    this.fragment.xboxButton.setChecked(false);
    this.fragment.steamButton.setChecked(false);
    this.fragment.playStationButton.setChecked(false);
    this.fragment.paypalButton.setChecked(false);
    this.fragment.itunesButton.setChecked(false);
    this.fragment.lolButton.setChecked(false);

    // Facebook sends type 1 and refundType 10. Google sends type 0 and 8, PlayStation 0 and 7, and
    // Steam 1 and 9.
    Intent intent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
    intent.putExtra("title", this.fragment.getResources().getString(R.string.facebook));
    intent.putExtra("icon", R.drawable.payout_fb);
    intent.putExtra("type", 1);
    intent.putExtra("refundName", this.fragment.getResources().getString(R.string.facebook_giftcard));
    intent.putExtra("refundType", 10);
    intent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.facebook_list));
    this.fragment.startActivity(intent);
  }
}
