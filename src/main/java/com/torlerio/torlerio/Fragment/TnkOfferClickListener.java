/*
 * On click, starts an offer through TorlerioPicksFragment.startTnkOffer with the values and
 * activity captured at construction, provided LoginPopup.checkLogin returns true.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.torlerio.torlerio.Auth.LoginPopup;

/**
 * Custom onClick handler which enforces a login gate.
 * 
 */
class TnkOfferClickListener implements View.OnClickListener {
	private final Activity activity;
	private final ContentValues values;

	TnkOfferClickListener(Activity activity, ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	@Override
	public void onClick(View v) {
		// Nothing further happens here when checkLogin returns false.
		if (LoginPopup.checkLogin(activity)) {
			TorlerioPicksFragment.startTnkOffer(values, activity);
		}
	}
}
