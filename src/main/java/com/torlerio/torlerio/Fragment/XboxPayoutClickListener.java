/*
 * Handles a tap on the xboxButton payout option of ExchangeFragment. It checks that option, clears
 * the others in its group and opens ExchageOthterActivity with the option's title, type, refund
 * name, icon, refund type and string-array entries as extras.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class XboxPayoutClickListener implements View.OnClickListener {
    final ExchangeFragment fragment;

    XboxPayoutClickListener(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void onClick(final View view) {
        // Checks its own button and clears the eight others.
        this.fragment.facebookButton.setChecked(false);
        this.fragment.googleButton.setChecked(false);
        this.fragment.amazonButton.setChecked(false);
        this.fragment.xboxButton.setChecked(true);
        this.fragment.steamButton.setChecked(false);
        this.fragment.playStationButton.setChecked(false);
        this.fragment.paypalButton.setChecked(false);
        this.fragment.itunesButton.setChecked(false);
        this.fragment.lolButton.setChecked(false);
        final Intent intent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
        intent.putExtra("title", this.fragment.getResources().getString(R.string.xbox));
        // Sends type 0, where the facebookButton and steamButton options send 1.
        intent.putExtra("type", 0);
        intent.putExtra("refundName", this.fragment.getResources().getString(R.string.xbox_giftcard));
        intent.putExtra("icon", R.drawable.payout_xbox);
        // Refund type 6 is CouponAdapter's coupon_logo_xbox case.
        intent.putExtra("refundType", 6);
        intent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.xbox_list));
        this.fragment.startActivity(intent);
    }
}
