/*
 * Forwards a click on whatever view it is attached to into PremiumPicksFragment.openOffer, passing
 * the ContentValues row and the Activity captured when the listener was built.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

class ActionClickListener implements View.OnClickListener {

	private final ContentValues values;
	private final Activity activity;

	ActionClickListener(ContentValues values, Activity activity) {
		this.values = values;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PremiumPicksFragment.openOffer(values, activity);
	}
}
