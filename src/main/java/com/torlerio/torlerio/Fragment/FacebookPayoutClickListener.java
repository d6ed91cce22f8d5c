/*
 * Handles a tap on the facebookButton payout option of ExchangeFragment. It makes that option the
 * checked toggle, then opens ExchageOthterActivity with the option's title, icon, refund name,
 * refund type and string-array entries as extras.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.ExchageOthterActivity;
import com.torlerio.torlerio.R;

class FacebookPayoutClickListener implements View.OnClickListener {
    final ExchangeFragment fragment;

    FacebookPayoutClickListener(final ExchangeFragment exchangeFragment) {
        super();
        this.fragment = exchangeFragment;
    }

    @Override
    public void onClick(final View view) {
        // Leaves facebookButton as the only checked one of the seven KR-branch buttons.
        this.fragment.facebookButton.setChecked(true);
        this.fragment.happyButton.setChecked(false);
        this.fragment.cultureButton.setChecked(false);
        this.fragment.teenButton.setChecked(false);
        this.fragment.bankButton.setChecked(false);
        this.fragment.steamButton.setChecked(false);
        this.fragment.googleButton.setChecked(false);
        final Intent intent = new Intent(this.fragment.getActivity(), ExchageOthterActivity.class);
        intent.putExtra("title", this.fragment.getResources().getString(R.string.facebook));
        intent.putExtra("icon", R.drawable.payout_fb);
        // Sends type 1, the same as the steamButton option; the xboxButton option sends 0.
        intent.putExtra("type", 1);
        intent.putExtra("refundName", this.fragment.getResources().getString(R.string.facebook_giftcard));
        // Refund type 10 is the case that CouponAdapter.applyCouponStyle draws with
        // coupon_logo_fb.
        intent.putExtra("refundType", 10);
        // The entries are read from the hosting activity's resources each time the option is
        // tapped.
        intent.putExtra("array", this.fragment.getActivity().getResources().getStringArray(R.array.facebook_list));
        this.fragment.startActivity(intent);
    }
}
