/*
 * Click handler that closes SettingTabletActivity by calling finish() on it, whatever view was
 * clicked.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;
import android.view.View.OnClickListener;

class SettingTabletCloseListener implements OnClickListener {

	final SettingTabletActivity activity;

	SettingTabletCloseListener(SettingTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
