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
    final LockScreenSettingActivity activity;

    NavigationItemClickListener(LockScreenSettingActivity lockscreensettingactivity)
    {
        activity = lockscreensettingactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent;
        LockScreenSettingActivity lockscreensettingactivity;
        boolean flag = true;
        // This runs before any branch, so drawer.closeDrawer happens on every click.
        activity.drawer.closeDrawer(activity.drawerView);
        if (i == 0)
        {
            // On tablets, the notice, tutorial and setting entries start without finishing this
            // activity.
            if (AppUtils.isTablet())
            {
                boolean flag1 = LoginPopup.checkLogin(activity);
                // The notice screen opens only when checkLogin returns true. On false, nothing
                // starts and this screen stays open.
                if (flag1 == flag)
                {
                    intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);
                    lockscreensettingactivity = activity;
                    // 0x4010000 is FLAG_ACTIVITY_CLEAR_TOP (0x4000000) |
                    // FLAG_ACTIVITY_NO_ANIMATION (0x10000).
                    intent.setFlags(0x4010000);
                    lockscreensettingactivity.startActivity(intent);
                }
            } else
            {
                boolean flag2 = LoginPopup.checkLogin(activity);
                if (flag2 == flag)
                {
                    intent = new Intent(activity.getApplicationContext(), NoticeActivity.class);
                    lockscreensettingactivity = activity;
                    intent.setFlags(0x4010000);
                    lockscreensettingactivity.startActivity(intent);
                    activity.finish();
                }
            }
        } else
        if (i == 1)
        {
            intent = new Intent(activity.getApplicationContext(), EarningActivity.class);
            lockscreensettingactivity = activity;
            intent.setFlags(0x4010000);
            lockscreensettingactivity.startActivity(intent);
            activity.finish();
        } else
        if (i == 2)
        {
            // The offer page is reached through the static MainActivity.moveToOfferPage, not
            // through an Intent.
            MainActivity.moveToOfferPage();
            activity.finish();
        } else
        if (i == 3)
        {
            intent = new Intent(activity.getApplicationContext(), ExchageActivity.class);
            lockscreensettingactivity = activity;
            intent.setFlags(0x4010000);
            lockscreensettingactivity.startActivity(intent);
            activity.finish();
        } else
        if (i == 4)
        {
            intent = new Intent(activity.getApplicationContext(), InviteActivity.class);
            lockscreensettingactivity = activity;
            intent.setFlags(0x4010000);
            lockscreensettingactivity.startActivity(intent);
            activity.finish();
        } else
        if (i == 5)
        {
            intent = new Intent(activity.getApplicationContext(), RankActivity.class);
            lockscreensettingactivity = activity;
            intent.setFlags(0x4010000);
            lockscreensettingactivity.startActivity(intent);
            activity.finish();
        } else
        if (i == 6)
        {
            if (AppUtils.isTablet())
            {
                intent = new Intent(activity.getApplicationContext(), TutorialTabletActivity.class);
                lockscreensettingactivity = activity;
                intent.setFlags(0x4010000);
                lockscreensettingactivity.startActivity(intent);
            } else
            {
                intent = new Intent(activity.getApplicationContext(), TutorialActivity.class);
                lockscreensettingactivity = activity;
                // 0x20010000 is FLAG_ACTIVITY_SINGLE_TOP (0x20000000) | FLAG_ACTIVITY_NO_ANIMATION
                // (0x10000).
                intent.setFlags(0x20010000);
                lockscreensettingactivity.startActivity(intent);
                activity.finish();
            }
        } else
        if (i == 7)
        {
            intent = new Intent(activity.getApplicationContext(), FaqActivity.class);
            // This is the only screen here started with no flags.
            activity.startActivity(intent);
            activity.finish();
        } else
        if (i == 8)
        {
            // Positions 8 and 9 open the market_url and facebook_url strings with ACTION_VIEW.
            Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.market_url)));
            intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (i == 9)
        {
            Uri uri = Uri.parse(String.valueOf(activity.getString(R.string.facebook_url)));
            intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
            activity.finish();
        } else
        if (i == 10)
        {
            if (AppUtils.isTablet())
            {
                intent = new Intent(activity.getApplicationContext(), SettingTabletActivity.class);
                intent.setFlags(0x4010000);
                activity.startActivity(intent);
            } else
            {
                intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
                lockscreensettingactivity = activity;
                intent.setFlags(0x4010000);
                lockscreensettingactivity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
