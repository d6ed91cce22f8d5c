/*
 * Click handler that calls TorlerioPicksFragment.sendMarketReviewUpdate with the captured
 * activity, but only when LoginPopup.checkLogin returns true for that activity.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.view.View;

import com.torlerio.torlerio.Auth.LoginPopup;

/**
 * Custom onClick handler which enforces a login gate.
 *
 */
class MarketReviewClickListener implements View.OnClickListener{
	private final Activity activity;
	MarketReviewClickListener(Activity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(LoginPopup.checkLogin(activity)){
			TorlerioPicksFragment.sendMarketReviewUpdate(activity);
		}
	}
}
