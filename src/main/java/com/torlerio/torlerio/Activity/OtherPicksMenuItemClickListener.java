/*
 * Drawer menu handler for OtherPicksActivity. It closes the drawer, then maps positions 0 to 10 to
 * destinations; any other position only closes the drawer. Position 0 opens the tablet or phone
 * notice screen, but only when LoginPopup.checkLogin passes. Unlike the notice menu, this menu
 * starts FAQ, market, Facebook and tablet settings without finishing this activity, so back
 * returns here.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;

class OtherPicksMenuItemClickListener implements AdapterView.OnItemClickListener {

	private final OtherPicksActivity activity;
	
	OtherPicksMenuItemClickListener(OtherPicksActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.drawerLayout.closeDrawer(activity.drawerView);

		// When checkLogin returns false, no screen is started and this activity stays open.
		if(position == 0) {
			if (AppUtils.isTablet()) {
				if (LoginPopup.checkLogin(activity)) {
					Intent intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);					
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					// The notice screen opens on top without finishing this activity.
					activity.startActivity(intent);
				}
			}
			else if(LoginPopup.checkLogin(activity)) {
				Intent intent = new Intent(activity.getApplicationContext(), NoticeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			}
		}
		else if(position == 1) { // 적립 조건
			Intent intent = new Intent(activity.getApplicationContext(), EarningActivity.class);
		    // CLEAR_TOP brings an existing instance of the target forward and clears what is above
		    // it; NO_ANIMATION skips the transition.
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    activity.startActivity(intent);
		    activity.finish();
		}
		else if(position == 2) { // 포인트 적립하기
			// moveToOfferPage is a static MainActivity call rather than an intent, after which
			// this activity finishes.
			MainActivity.moveToOfferPage();
		    activity.finish();
		}
		else if(position == 3) { // 적립금 교환
			Intent intent = new Intent(activity.getApplicationContext(), ExchageActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    activity.startActivity(intent);
		    activity.finish();
		}
		else if(position == 4) { // 친구초대
			Intent intent = new Intent(activity.getApplicationContext(), InviteActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    activity.startActivity(intent);
		    activity.finish();
		}
		else if (position == 5) { // 포인트 랭킹
			Intent intent = new Intent(activity.getApplicationContext(), RankActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    activity.startActivity(intent);
		    activity.finish();
		}
		else if(position == 6) { // 튜토리얼
			// Tablets keep this activity under the tutorial; phones finish it.
			if(AppUtils.isTablet()) {
				Intent intent = new Intent(activity.getApplicationContext(), TutorialTabletActivity.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			    activity.startActivity(intent);
			}
			else {
				Intent intent = new Intent(activity.getApplicationContext(), TutorialActivity.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			    activity.startActivity(intent);
			    activity.finish();
			}
		}
		else if(position == 7) { // FAQ
			// FAQ starts with default flags and this activity stays open.
			Intent intent = new Intent(activity.getApplicationContext(), FaqActivity.class);
		    activity.startActivity(intent);
		}
		else if(position == 8) { // 마켓
			// The market and Facebook URLs come from string resources and open in whatever app
			// handles ACTION_VIEW. If no app does, startActivity throws ActivityNotFoundException.
			Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.market_url)));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
		else if(position == 9) { // 페이스북 커뮤니티
			Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.facebook_url)));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
		else if(position == 10) { // 설정
			if(AppUtils.isTablet()) {
				// The tablet settings screen starts with default flags and keeps this activity
				// open; phones use CLEAR_TOP and finish it.
				Intent intent = new Intent(activity.getApplicationContext(), SettingTabletActivity.class);
			    activity.startActivity(intent);
			}
			else {
				Intent intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			    activity.startActivity(intent);
			    activity.finish();
			}
		}
	}
}
