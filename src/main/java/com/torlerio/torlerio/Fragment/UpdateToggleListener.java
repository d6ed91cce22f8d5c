/*
 * Flips the update setting on each click of its row. It reads the owner's checkUpdate state,
 * writes the opposite value under "update" in the "myPrifle" preferences, then sets the checkbox
 * to match.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class UpdateToggleListener implements View.OnClickListener {
	final SettingFragment owner;

	UpdateToggleListener(SettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final SharedPreferences preferences = owner.getActivity().getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();

		// The checkbox state decides the new value, and commit writes it synchronously before the
		// checkbox changes.
		if (owner.checkUpdate.isChecked()) {
			editor.putBoolean("update", false);
			editor.commit();

			owner.checkUpdate.setChecked(false);
		} else {
			editor.putBoolean("update", true);
			editor.commit();

			owner.checkUpdate.setChecked(true);
		}
	}
}
