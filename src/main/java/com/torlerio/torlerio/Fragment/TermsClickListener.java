/*
 * Opens SettingTermsActivity when the terms row is clicked, starting it through the owning
 * fragment with the owner's activity as context.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.SettingTermsActivity;

class TermsClickListener implements View.OnClickListener {
	final SettingFragment owner;

	TermsClickListener(SettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(owner.getActivity(), SettingTermsActivity.class);
		owner.startActivity(intent);
	}
}
