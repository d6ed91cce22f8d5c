/*
 * Handles a tap on the steamButton payout option of ExchangeFragment. It makes that option the
 * checked toggle, then opens ExchageOthterActivity with the option's title, icon, refund name,
 * refund type and string-array entries as extras.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class SteamPayoutClickListener implements View.OnClickListener {
    final ExchangeFragment fragment;

    SteamPayoutClickListener(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void onClick(final View view) {
        // Leaves steamButton as the only checked one of the seven KR-branch buttons.
        this.fragment.steamButton.setChecked(true);
        this.fragment.happyButton.setChecked(false);
        this.fragment.cultureButton.setChecked(false);
        this.fragment.teenButton.setChecked(false);
        this.fragment.bankButton.setChecked(false);
        this.fragment.googleButton.setChecked(false);
        this.fragment.facebookButton.setChecked(false);
        final Intent intent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
        intent.putExtra("title", this.fragment.getResources().getString(R.string.steam));
        intent.putExtra("icon", R.drawable.payout_steam);
        // Type 1 matches the facebookButton option and differs from the xboxButton option's 0.
        intent.putExtra("type", 1);
        intent.putExtra("refundName", this.fragment.getResources().getString(R.string.steam_giftcard));
        // Refund type 9 is the case that CouponAdapter.applyCouponStyle draws with
        // coupon_logo_steam.
        intent.putExtra("refundType", 9);
        // The entries are read from the hosting activity's resources each time the option is
        // tapped.
        intent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.steam_list));
        this.fragment.startActivity(intent);
    }
}
