/*
 * Routes taps on SettingActivity's drawer menu by list position after closing the drawer.
 * Positions 0 to 9 start notices, earning, offers, exchange, invite, ranking, tutorial, FAQ, or a
 * market or Facebook URL. All positions except offers (2) first pass LoginPopup.checkLogin, and
 * nothing starts when it returns false. Phone targets and the two URLs finish this activity, while
 * the tablet notice and tutorial screens and FAQ stack on top of it. There is no position 10 here,
 * so positions from 10 up only close the drawer.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;

class SettingMenuItemClickListener implements OnItemClickListener {
	
	final SettingActivity activity;
	
	SettingMenuItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Intent intent = null;
		// The drawer closes before the login check, so it is closed even when checkLogin blocks
		// the move.
		activity.drawerLayout.closeDrawer(activity.drawerView); // drawer 닫기
			
		if (position == 0) {
			boolean tablet = AppUtils.isTablet();
			if(tablet) {
				if (LoginPopup.checkLogin(activity)) {
					intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);
					// CLEAR_TOP reuses an existing target instance by dropping activities above
					// it, and NO_ANIMATION skips the transition; each in-app target here except
					// FAQ sets both.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					activity.startActivity(intent);
				}
			} else {
				if (LoginPopup.checkLogin(activity)) {
					intent = new Intent(activity.getApplicationContext(), NoticeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		} else if (position == 1) {
			if (LoginPopup.checkLogin(activity)) {
				intent = new Intent(activity.getApplicationContext(), EarningActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (position == 2) {
			// Offers alone skip the login check and are reached through a static MainActivity
			// call, after which this activity finishes.
			MainActivity.moveToOfferPage();
			activity.finish();
		} else if (position == 3) {
			if (LoginPopup.checkLogin(activity)) {
				intent = new Intent(activity.getApplicationContext(), ExchageActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (position == 4) {
			if (LoginPopup.checkLogin(activity)) {
				intent = new Intent(activity.getApplicationContext(), InviteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (position == 5) {
			// Ranking is a normal target from settings, unlike the rank menu where position 5
			// starts nothing.
			if (LoginPopup.checkLogin(activity)) {
				intent = new Intent(activity.getApplicationContext(), RankActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (position == 6) {
			boolean tablet = AppUtils.isTablet();
			// Tablets stack the tutorial over settings, while phones replace settings with it;
			// both paths need checkLogin to return true.
			if(tablet){
				if (LoginPopup.checkLogin(activity)) {
					intent = new Intent(activity.getApplicationContext(), TutorialTabletActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					activity.startActivity(intent);
				}
			} else {
				if (LoginPopup.checkLogin(activity)) {
					intent = new Intent(activity.getApplicationContext(), TutorialActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		} else if (position == 7) {
			// FAQ starts without flags and without finishing settings, so back returns here.
			if (LoginPopup.checkLogin(activity)) {
				intent = new Intent(activity.getApplicationContext(), FaqActivity.class);
				activity.startActivity(intent);
			}
		} else if (position == 8) {
			if (LoginPopup.checkLogin(activity)) {
				// The URL comes from the market_url string resource. After ACTION_VIEW hands it to
				// the system, this activity finishes, unlike the same item in the rank menu.
				Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.market_url)));
				intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (position == 9) {
			if (LoginPopup.checkLogin(activity)) {
				Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.facebook_url)));
				intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
