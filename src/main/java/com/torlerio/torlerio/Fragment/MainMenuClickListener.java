/*
 * On click, moves to the earn page through the static MainActivity.sActivity, which must hold a
 * MainActivity.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;

import com.torlerio.torlerio.Activity.MainActivity;

class MainMenuClickListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		MainActivity activity = ((MainActivity) MainActivity.sActivity);
		activity.gotoEarnPage();
	}

}
