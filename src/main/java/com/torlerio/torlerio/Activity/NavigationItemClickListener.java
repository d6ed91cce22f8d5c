/*
 * Routes taps on the settings screen's navigation drawer list to other screens. The drawer always
 * closes first. The position then chooses a target activity, a market or Facebook URL, or the
 * offer page of MainActivity. Phone targets finish the settings activity after starting; the
 * tablet variants of notice, tutorial and settings leave it running.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;

/**
 * Positions 0 to 10 must match the order of the drawer list's items. Any other position only
 * triggers drawer.closeDrawer.
 */
class NavigationItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Supplies the drawer, the context for intents and the string resources.
     */
    final LockScreenSettingActivity activity;

    NavigationItemClickListener(LockScreenSettingActivity lockscreensettingactivity)
    {
        activity = lockscreensettingactivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Intent intent;
        // This runs before any branch, so drawer.closeDrawer happens on every click.
        activity.drawer.closeDrawer(activity.drawerView);
        if (position == 0)
        {
            if (AppUtils.isTablet())
            {
                // When LoginPopup.checkLogin returns false, no screen is started and the activity
                // stays open.
                if (LoginPopup.checkLogin(activity))
                {
                    // On tablets the activity is not finished, so it stays under the notice
                    // screen.
                    intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                }
            } else
            {
                if (LoginPopup.checkLogin(activity))
                {
                    intent = new Intent(activity.getApplicationContext(), NoticeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } else
        if (position == 1)
        {
            intent = new Intent(activity.getApplicationContext(), EarningActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (position == 2)
        {
            // moveToOfferPage is static, so it acts on MainActivity without an intent; the
            // settings activity then finishes.
            MainActivity.moveToOfferPage();
            activity.finish();
        } else
        if (position == 3)
        {
            intent = new Intent(activity.getApplicationContext(), ExchageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (position == 4)
        {
            intent = new Intent(activity.getApplicationContext(), InviteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (position == 5)
        {
            intent = new Intent(activity.getApplicationContext(), RankActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (position == 6)
        {
            if (AppUtils.isTablet())
            {
                intent = new Intent(activity.getApplicationContext(), TutorialTabletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            } else
            {
                intent = new Intent(activity.getApplicationContext(), TutorialActivity.class);
                // The phone tutorial uses SINGLE_TOP instead of CLEAR_TOP, reusing an instance
                // only if it is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                activity.finish();
            }
        } else
        if (position == 7)
        {
            // The FAQ intent gets no flags, so it uses a normal launch.
            intent = new Intent(activity.getApplicationContext(), FaqActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (position == 8)
        {
            // The market URL comes from a string resource; ACTION_VIEW lets the system pick the
            // app that handles it.
            Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.market_url)));
            intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (position == 9)
        {
            // Same pattern as the market link, using facebook_url.
            Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.facebook_url)));
            intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (position == 10)
        {
            if (AppUtils.isTablet())
            {
                // Tablet settings screen, again without finishing this activity.
                intent = new Intent(activity.getApplicationContext(), SettingTabletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            } else
            {
                intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
