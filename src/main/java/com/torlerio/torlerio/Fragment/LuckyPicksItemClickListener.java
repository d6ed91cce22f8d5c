/*
 * Handles taps on the lucky-picks list. When LoginPopup.checkLogin returns true, a tap on row 0
 * starts LuckyActivity, and taps on any other row do nothing.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlerio.torlerio.Activity.LuckyActivity;
import com.torlerio.torlerio.Auth.LoginPopup;

class LuckyPicksItemClickListener implements AdapterView.OnItemClickListener{

	final LuckyPicksFragment fragment;
	
	LuckyPicksItemClickListener(LuckyPicksFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When checkLogin returns false, no activity is started.
		if(LoginPopup.checkLogin(fragment.getActivity())){
			if(position == 0){
				Intent intent = new Intent(fragment.getActivity(), LuckyActivity.class);
				fragment.startActivity(intent);
			}
		}
	}
	
}
