/*
 * On click, logs out through LoginPopup.logoutAndOpenMain, passing the owner's activity as both
 * arguments, but only when LoginInfo reports a logged-in session; otherwise the click does
 * nothing.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;

import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.Auth.LoginPopup;

class LogoutClickListener implements View.OnClickListener {
	final SettingFragment owner;

	LogoutClickListener(SettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (LoginInfo.isLoggedIn(owner.getActivity())) {
			LoginPopup.logoutAndOpenMain(owner.getActivity(), owner.getActivity());
		}
	}
}
