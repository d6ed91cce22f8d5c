/*
 * Routes taps on RankActivity's drawer menu to other screens by list position. The drawer closes
 * first, and positions 0 to 10 each choose a target: notices (only after a login check), earning,
 * offers, exchange, invite, tutorial, FAQ, settings, or a URL from string resources opened with
 * ACTION_VIEW. Positions 5 and anything outside 0 to 10 start nothing. Most phone targets also
 * finish this activity, while tablet variants, FAQ and the URLs leave it on the back stack.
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

class RankMenuItemClickListener implements OnItemClickListener {
	
	final RankActivity activity;
	
	RankMenuItemClickListener(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Intent intent = null;
		// The drawer is closed for every position, even 5 or an index past 10 where nothing else
		// happens.
		activity.drawerLayout.closeDrawer(activity.drawerView); // drawer 닫기
		
		if (position == 0) {
			boolean tablet = AppUtils.isTablet();
			if(tablet) {
				// If checkLogin returns false, no screen is started; the tablet notice screen
				// opens on top of this activity without finishing it, so back returns here.
				if (LoginPopup.checkLogin(activity)) {
					intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);
					// CLEAR_TOP reuses an existing instance of the target by dropping the
					// activities above it, and NO_ANIMATION skips the transition; every in-app
					// target here except FAQ uses this pair.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					activity.startActivity(intent);
				}
			} else {
				if (LoginPopup.checkLogin(activity)) {
					intent = new Intent(activity.getApplicationContext(), NoticeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					activity.startActivity(intent);
					// The phone branch finishes this activity after starting notices, so back does
					// not return to the ranking screen.
					activity.finish();
				}
			}
		} else if (position == 1) {
			intent = new Intent(activity.getApplicationContext(), EarningActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 2) {
			// Offers are reached through a static MainActivity call instead of an Intent, then
			// this activity finishes.
			MainActivity.moveToOfferPage();
			activity.finish();
		} else if (position == 3) {
			intent = new Intent(activity.getApplicationContext(), ExchageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 4) {
			intent = new Intent(activity.getApplicationContext(), InviteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 5) {
			// RankActivity
		} else if (position == 6) {
			boolean tablet = AppUtils.isTablet();
			if (tablet) {
				intent = new Intent(activity.getApplicationContext(), TutorialTabletActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			} else {
				intent = new Intent(activity.getApplicationContext(), TutorialActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (position == 7) {
			// FAQ starts with no flags and this activity keeps running beneath it.
			intent = new Intent(activity.getApplicationContext(), FaqActivity.class);
			activity.startActivity(intent);
		} else if (position == 8) {
			// The target URL comes from the market_url string resource; ACTION_VIEW lets the
			// system choose the app that opens it, and this screen stays open.
			Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.market_url)));
			intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} else if (position == 9) {
			Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.facebook_url)));
			intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} else if (position == 10) {
			// Settings follows the same split as tutorial: the tablet screen stacks on top, the
			// phone screen replaces this one.
			boolean tablet = AppUtils.isTablet();
			if (tablet) {
				intent = new Intent(activity.getApplicationContext(), SettingTabletActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			} else {
				intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
