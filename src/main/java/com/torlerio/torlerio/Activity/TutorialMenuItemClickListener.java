/*
 * Maps taps on drawer positions 0 to 10 to screens. Positions 0, 1, 3, 4 and 5 require
 * LoginPopup.checkLogin first. Phone launches are wrapped in Runnable tasks and posted on the
 * static TutorialActivity.handler 500 ms later. The tablet notice and settings screens start
 * immediately. Every path that does not return early ends by closing the drawer right away, so the
 * drawer closes before any delayed screen opens.
 */
package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.util.AppUtils;

//---------------------------------------------------------
//Left Menu Handler
//---------------------------------------------------------
//공지사항
class TutorialMenuItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * The launch tasks read this field as host.activity to get their context.
     */
    final TutorialActivity activity;

    TutorialMenuItemClickListener(TutorialActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A failed login check returns before the final closeDrawer, so the drawer stays open on
        // that path.
        if (position == 0)
        {
            if (AppUtils.isTablet())
            {
                if (!LoginPopup.checkLogin(activity))
                    return;

                // Tablets skip the delay and open NoticeTabeltActivity straight away.
                Intent intent = new Intent(activity.getApplicationContext(), NoticeTabeltActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            }
            else
            {
                if (!LoginPopup.checkLogin(activity))
                    return;

                // Posted 500 ms later, after closeDrawer has already been called on drawerView below.
                TutorialActivity.handler.postDelayed(new NoticeLaunchTask(this), 500);
            }
        }
        // 적립내역
        else if (position == 1)
        {
            if (!LoginPopup.checkLogin(activity))
                return;

            TutorialActivity.handler.postDelayed(new EarningLaunchTask(this), 500);
        }
        //시작하기
        else if (position == 2)
        {
            // Hands the offer page to MainActivity and closes this tutorial. The closeDrawer below
            // still runs on the finishing activity.
            MainActivity.moveToOfferPage();
            activity.finish();
        }
        //내 상품 교환
        else if (position == 3)
        {
            if (!LoginPopup.checkLogin(activity))
                return;

            TutorialActivity.handler.postDelayed(new ExchangeLaunchTask(this), 500);
        }
        // 친구초대
        else if (position == 4)
        {
            if (!LoginPopup.checkLogin(activity))
                return;

            TutorialActivity.handler.postDelayed(new InviteLaunchTask(this), 500);
        } else if (position == 5)
        { if (!LoginPopup.checkLogin(activity))
            return;

            TutorialActivity.handler.postDelayed(new RankLaunchTask(this), 500);
        } else if (position == 6)
        {
            // No action for this item.
        } else if (position == 7)
        {
            // Positions 7 to 9 have no login check, so they always post their task.
            TutorialActivity.handler.postDelayed(new FaqLaunchTask(this), 500);
        } else if (position == 8)
        {
            TutorialActivity.handler.postDelayed(new MarketOpenTask(this), 500);
        } else if (position == 9)
        {
            TutorialActivity.handler.postDelayed(new FacebookOpenTask(this), 500);
        } else if (position == 10)
        {
            // Tablet settings start immediately; the phone path goes through SettingLaunchTask
            // after 500 ms.
            if (AppUtils.isTablet())
            {
                Intent intent = new Intent(activity.getApplicationContext(), SettingTabletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            }
            else
                TutorialActivity.handler.postDelayed(new SettingLaunchTask(this), 500);
        }

        // Runs for any position not stopped by a login check, including 6 and any position above
        // 10, which only close the drawer.
        activity.drawerLayout.closeDrawer(activity.drawerView);
    }
};
