/*
 * Opens SettingTermsActivity on top of SettingTabletActivity with a plain Intent and no flags,
 * leaving the settings screen running so back returns to it.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SettingTabletTermsClickListener implements OnClickListener {
	
	final SettingTabletActivity activity;
	
	SettingTabletTermsClickListener(SettingTabletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), SettingTermsActivity.class);
		activity.startActivity(intent);
	}
}
