/*
 * Routes taps on the exchange screen's side-menu list. The drawer is closed first, then the
 * position picks a destination. Positions 0, 1, 4 to 7 and 10 start screens, 2 hands off to
 * MainActivity's offer page, and 8 and 9 view URLs taken from string resources. Position 3 has no
 * branch, so it only closes the drawer. Phone branches, the FAQ and the links finish this
 * activity; the tablet notice, tutorial and settings branches keep it.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;

class ExchangeMenuClickListener implements AdapterView.OnItemClickListener {
    final ExchageActivity activity;

	ExchangeMenuClickListener(ExchageActivity a) {
        this.activity = a;
	}

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
        // Closed before branching, so a failed login check or an unhandled position still shuts
        // the drawer.
        activity.drawerLayout.closeDrawer(activity.drawerView);
		
		if (position == 0){

            // The notice page is gated by LoginPopup.checkLogin in both layouts. On false nothing
            // starts and nothing finishes.
            if(AppUtils.isTablet()){
                if (LoginPopup.checkLogin(activity)) {
                    final Intent intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                }
            }else{
                if (LoginPopup.checkLogin(activity)) {
                    final Intent intent = new Intent(activity.getApplicationContext(), NoticeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

		}else if (position == 1){
            final Intent intent = new Intent(activity.getApplicationContext(),EarningActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
		}else if (position == 2){
			
			MainActivity.moveToOfferPage();
            activity.finish();
		}else if (position == 4){
            final Intent intent = new Intent(activity.getApplicationContext(),InviteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
		}else if (position == 5){
            final Intent intent = new Intent(activity.getApplicationContext(),RankActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
		}else if (position == 6){

            if(AppUtils.isTablet()){
                final Intent intent = new Intent(activity.getApplicationContext(),TutorialTabletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            }else{
                final Intent intent = new Intent(activity.getApplicationContext(),TutorialActivity.class);
                // Uses SINGLE_TOP rather than CLEAR_TOP. An existing TutorialActivity is reused
                // only if it is already on top, and nothing above an older instance is cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                activity.finish();
            }
		}else if (position == 7){
            // The FAQ is started without flags, then this activity finishes, so back from the FAQ
            // does not return here.
            final Intent intent = new Intent(activity.getApplicationContext(),FaqActivity.class);
            activity.startActivity(intent);
            activity.finish();
		}else if (position == 8){
            
            Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.market_url)));
            
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            // Finishing after ACTION_VIEW means that leaving the viewer does not return to the
            // exchange screen. The same holds for the link at position 9.
            activity.finish();
            
			
		}else if (position == 9){
			
			Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.facebook_url)));
            
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            activity.finish();
        }
		else if (position == 10){

            // The tablet settings screen keeps this activity on the stack. Only the phone branch
            // finishes it.
            if(AppUtils.isTablet()){
                final Intent intent = new Intent(activity.getApplicationContext(),SettingTabletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            }else{
                final Intent intent = new Intent(activity.getApplicationContext(),SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                activity.finish();
            }
		}

	}

}
