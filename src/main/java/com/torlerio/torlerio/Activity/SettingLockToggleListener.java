/*
 * Click handler for SettingActivity's lockToggle that confirms the switch's new state through a
 * ConfirmDialog. A checked switch shows the lock-screen description with the Enable confirm/cancel
 * pair. An unchecked one shows the release text with the Disable pair. The listeners get this
 * instance and reach activity.lockToggle through it to keep the switch and the "myPrifle" flag in
 * step.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

class SettingLockToggleListener implements OnClickListener {

	final SettingActivity activity;

	SettingLockToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.lockToggle.isChecked()) {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_description, R.string.ok, R.string.cancel, new SettingLockEnableConfirmListener(this), new SettingLockEnableCancelListener(this));
			dialog.show();
		} else {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_release, R.string.ok, R.string.cancel, new SettingLockDisableConfirmListener(this), new SettingLockDisableCancelListener(this));
			dialog.show();
		}
	}
}
