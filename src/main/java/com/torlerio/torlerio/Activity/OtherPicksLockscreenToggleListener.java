/*
 * Handles clicks on OtherPicksActivity's lockscreen toggle by opening a ConfirmDialog whose OK and
 * cancel listeners settle the outcome.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.view.ConfirmDialog;

class OtherPicksLockscreenToggleListener implements	View.OnClickListener {

	final OtherPicksActivity activity;
	
	OtherPicksLockscreenToggleListener(OtherPicksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// A toggle's checked state has already flipped when onClick runs, so checked means the
		// user is turning the lockscreen on. Either cancel listener flips the toggle back, and
		// only the OK listeners save the setting.
		if (activity.lockToggle.isChecked()) {
			// 안내 메시지 출력
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_description,
					R.string.ok, R.string.cancel,new OtherPicksLockscreenEnableListener(this),
					new OtherPicksLockscreenEnableCancelListener(this));
			dialog.show();
		}
		else
		{
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setContent(R.string.setting_lockscreen, R.string.setting_lockscreen_release, R.string.ok, R.string.cancel, 
					new OtherPicksLockscreenReleaseListener(this),
					new OtherPicksLockscreenReleaseCancelListener(this));
			dialog.show();
		}
	}
}
