/*
 * Routes taps on the drawer menu by list position. Each handled position from 0 to 10 opens a
 * screen, an external link or the second pager tab. Most positions first need
 * LoginPopup.checkLogin to pass. Phone screens open through a Runnable posted to
 * MainActivity.mHandler with a delay. On tablets, positions 0, 6 and 10 start their tablet
 * activity right away. The drawer is closed at the end unless a login check returned early.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.util.AppUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MenuItemClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The positions follow the menu order: 0 notice, 1 earning, 2 tab switch, 3 exchange, 4
        // invite, 5 rank, 6 tutorial, 7 faq, 8 market, 9 facebook_url, 10 setting. Any other
        // position only closes the drawer.
        if (position == 0) {
            // Tablets start NoticeTabeltActivity at once instead of posting a delayed Runnable.
            if (AppUtils.isTablet()) {
                if (!LoginPopup.checkLogin(activity)) {
                    return;
                }
                Intent intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            } else if (!LoginPopup.checkLogin(activity)) {
                return;
            } else {
                // Runs 500 ms later on mHandler. By then closeDrawer at the end of this method has
                // already been called.
                MainActivity.mHandler.postDelayed(new OpenNoticeRunnable(this), 500);
            }
        } else if (position == 1) {
            if (!LoginPopup.checkLogin(activity)) {
                return;
            }
            MainActivity.mHandler.postDelayed(new OpenEarningRunnable(this), 500);
        } else if (position == 2) {
            // No login check here, and the delay is 200 ms instead of 500. SwitchTabRunnable moves
            // the pager to page 1.
            MainActivity.mHandler.postDelayed(new SwitchTabRunnable(this), 200);
        } else if (position == 3) {
            if (!LoginPopup.checkLogin(activity)) {
                return;
            }
            MainActivity.mHandler.postDelayed(new OpenExchangeRunnable(this), 500);
        } else if (position == 4) {
            if (!LoginPopup.checkLogin(activity)) {
                return;
            }
            MainActivity.mHandler.postDelayed(new OpenInviteRunnable(this), 500);
        } else if (position == 5) {
            if (!LoginPopup.checkLogin(activity)) {
                return;
            }
            MainActivity.mHandler.postDelayed(new OpenRankRunnable(this), 500);
        } else if (position == 6) {
            if (AppUtils.isTablet()) {
                if (!LoginPopup.checkLogin(activity)) {
                    return;
                }
                Intent intent = new Intent(activity.getApplicationContext(), TutorialTabletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            } else if (!LoginPopup.checkLogin(activity)) {
                return;
            } else {
                MainActivity.mHandler.postDelayed(new OpenTutorialRunnable(this), 500);
            }
        } else if (position == 7) {
            // Positions 7, 8 and 9 need no login check.
            MainActivity.mHandler.postDelayed(new OpenFaqRunnable(this), 500);
        } else if (position == 8) {
            MainActivity.mHandler.postDelayed(new OpenMarketRunnable(this), 500);
        } else if (position == 9) {
            MainActivity.mHandler.postDelayed(new OpenFacebookRunnable(this), 500);
        } else if (position == 10) {
            // Settings need no login check on either device type.
            if (AppUtils.isTablet()) {
                Intent intent = new Intent(activity.getApplicationContext(), SettingTabletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            } else {
                MainActivity.mHandler.postDelayed(new OpenSettingRunnable(this), 500);
            }
        }
        // Reached by every branch except the early returns after a failed checkLogin, which leave
        // the drawer open.
        activity.drawerLayout.closeDrawer(activity.drawerView);
    }
}
