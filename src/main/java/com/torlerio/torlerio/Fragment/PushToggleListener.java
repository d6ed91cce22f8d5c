/*
 * Flips the push setting on each click of its row. It reads the owner's checkPush state, writes
 * the opposite value under "push" in the "myPrifle" preferences, then sets the checkbox to match.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class PushToggleListener implements View.OnClickListener {
	final SettingFragment owner;

	PushToggleListener(SettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final SharedPreferences preferences = owner.getActivity().getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();

		// The checkbox state decides the new value, and commit writes it synchronously before the
		// checkbox changes.
		if (owner.checkPush.isChecked()) {
			editor.putBoolean("push", false);
			editor.commit();

			owner.checkPush.setChecked(false);
		} else {
			editor.putBoolean("push", true);
			editor.commit();

			owner.checkPush.setChecked(true);
		}
	}
}
