/*
 * Skip button of the invite-code screen: a click finishes the screen, so no code is sent.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class InviteCodeSkipListener implements View.OnClickListener {

	final InviteCodeActivity activity;

	InviteCodeSkipListener(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes without sending a code.
		activity.finish();
	}
}
