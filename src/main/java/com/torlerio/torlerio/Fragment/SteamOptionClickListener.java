package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class SteamOptionClickListener implements View.OnClickListener
{
  final ExchangeFragment fragment;

  SteamOptionClickListener(ExchangeFragment paramExchangeFragment)
  {
    this.fragment = paramExchangeFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Only Steam ends up checked, so the option row shows one selection at a time.
    this.fragment.facebookButton.setChecked(false);
    this.fragment.googleButton.setChecked(false);
    this.fragment.amazonButton.setChecked(false);
    this.fragment.xboxButton.setChecked(false);
    this.fragment.steamButton.setChecked(true);
    this.fragment.playStationButton.setChecked(false);
    this.fragment.paypalButton.setChecked(false);
    this.fragment.itunesButton.setChecked(false);
    this.fragment.lolButton.setChecked(false);

    Intent localIntent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
    localIntent.putExtra("title", this.fragment.getResources().getString(R.string.steam));
    localIntent.putExtra("icon", R.drawable.payout_steam);
    // Steam shares type 1 with Facebook, while PlayStation and Google use 0; refundType 9 belongs
    // to Steam alone among these listeners.
    localIntent.putExtra("type", 1);
    localIntent.putExtra("refundName", this.fragment.getResources().getString(R.string.steam_giftcard));
    localIntent.putExtra("refundType", 9);
    localIntent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.steam_list));
    this.fragment.startActivity(localIntent);
  }
}
