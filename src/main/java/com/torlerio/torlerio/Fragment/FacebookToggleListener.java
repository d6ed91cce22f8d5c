/*
 * Flips the Facebook setting on each click of its row. It reads the owner's checkFacebook state,
 * writes the opposite value under "facebook" in the "myPrifle" preferences, then sets the checkbox
 * to match.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class FacebookToggleListener implements View.OnClickListener {
	final SettingFragment owner;

	FacebookToggleListener(SettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final SharedPreferences preferences = owner.getActivity().getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();

		// The checkbox state decides the new value, not the stored preference, so each branch
		// updates both to keep them in step.
		if (owner.checkFacebook.isChecked()) {
			editor.putBoolean("facebook", false);
			editor.commit();

			owner.checkFacebook.setChecked(false);
		} else {
			editor.putBoolean("facebook", true);
			editor.commit();

			owner.checkFacebook.setChecked(true);
		}
	}
}
