package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class GoogleOptionClickListener implements View.OnClickListener
{
  final ExchangeFragment fragment;

  GoogleOptionClickListener(ExchangeFragment paramExchangeFragment)
  {
    this.fragment = paramExchangeFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Checks Google and clears the other eight options, so only one choice stays marked.
    this.fragment.googleButton.setChecked(true);
    this.fragment.facebookButton.setChecked(false);
    this.fragment.amazonButton.setChecked(false);
    this.fragment.xboxButton.setChecked(false);
    this.fragment.steamButton.setChecked(false);
    this.fragment.playStationButton.setChecked(false);
    this.fragment.paypalButton.setChecked(false);
    this.fragment.itunesButton.setChecked(false);
    this.fragment.lolButton.setChecked(false);
    Intent localIntent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
    localIntent.putExtra("title", this.fragment.getResources().getString(R.string.google));
    localIntent.putExtra("icon", R.drawable.payout_google);
    // Uses the same extra keys as the other option listeners; the values here are type 0 and
    // refundType 8, with the list taken from google_list.
    localIntent.putExtra("type", 0);
    localIntent.putExtra("refundName", this.fragment.getResources().getString(R.string.googleplay_giftcards));
    localIntent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.google_list));
    localIntent.putExtra("refundType", 8);
    this.fragment.startActivity(localIntent);
  }
}
