/*
 * Routes taps on the earning screen's side-menu list. It first closes the drawer, then the tapped
 * position picks a destination. Positions 0, 3 to 7 and 10 start screens, 2 hands off to
 * MainActivity's offer page, and 8 and 9 view URLs taken from string resources. Most branches
 * finish this activity after starting the next one. The tablet notice, tutorial and settings
 * screens, the FAQ and both links leave it on the back stack. Position 1 has no branch, so tapping
 * it only closes the drawer.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;

class EarningMenuClickListener implements AdapterView.OnItemClickListener {
    final EarningActivity activity;

	EarningMenuClickListener(EarningActivity a) {
        this.activity = a;
	}

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The drawer closes before any branch runs. So an unhandled position, or a failed login
        // check, still leaves it shut.
        activity.drawerLayout.closeDrawer(activity.drawerView);

		if (position == 0){

            // The notice page needs a login in both layouts. When LoginPopup.checkLogin returns
            // false, nothing is started and this activity stays open.
            if(AppUtils.isTablet()){
                if (LoginPopup.checkLogin(activity)) {

                    Intent intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                }
            }else{
                if (LoginPopup.checkLogin(activity)) {

                    Intent intent = new Intent(activity.getApplicationContext(), NoticeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
			
		}else if (position == 2){
			
			// Static call with no intent built here. Finishing right after it removes the earning
			// screen.
			MainActivity.moveToOfferPage();
            activity.finish();

		}else if (position == 3){
            // CLEAR_TOP removes activities above an existing instance of the target. NO_ANIMATION
            // skips the transition.
            final Intent intent = new Intent(activity.getApplicationContext(),ExchageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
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
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                activity.finish();
            }
            
		}else if (position == 7){

            // Started without flags and without finish. The FAQ therefore opens on top, and back
            // returns to this screen.
            final Intent intent = new Intent(activity.getApplicationContext(),FaqActivity.class);
            activity.startActivity(intent);
            
		}else if (position == 8){
            
            // The link comes from the market_url resource and is opened with ACTION_VIEW. This
            // activity stays open behind the viewer.
            Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.market_url)));
            
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);

            
		}else if (position == 9){
			
			Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.facebook_url)));
            
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);

            
		}else if (position == 10){

            // The tablet settings screen is started without flags and without finishing this
            // activity. Only the phone branch clears and finishes.
            if(AppUtils.isTablet()){
                final Intent intent = new Intent(activity.getApplicationContext(),SettingTabletActivity.class);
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
