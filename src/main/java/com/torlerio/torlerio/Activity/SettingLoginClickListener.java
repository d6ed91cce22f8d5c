/*
 * Opens LoginActivity for a result under SettingActivity.loginRequestCode, so the outcome returns
 * to SettingActivity tagged with that code; the settings screen stays open.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SettingLoginClickListener implements OnClickListener {
	
	final SettingActivity activity;
	
	SettingLoginClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
		activity.startActivityForResult(intent, SettingActivity.loginRequestCode);
	}
}
