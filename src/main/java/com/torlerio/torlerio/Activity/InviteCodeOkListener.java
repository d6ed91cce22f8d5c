/*
 * OK button of the invite-code screen: a click calls sendInviteCode, which posts the entered code.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class InviteCodeOkListener implements View.OnClickListener {

	final InviteCodeActivity activity;

	InviteCodeOkListener(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendInviteCode();
	}
}
