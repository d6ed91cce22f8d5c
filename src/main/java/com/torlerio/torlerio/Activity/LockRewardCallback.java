/*
 * Handles the lock-screen reward reply. When the server's count is below 1, it stores the current
 * time as lockscreen_last_reward and grants the configured lockscreen_reward_point through
 * RewardService. Otherwise it only refreshes the timestamp, and only when the activity's
 * updateRewardDate flag is set.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.service.RewardService;
import com.torlerio.torlerio.util.PrefsHelper;

import java.util.Date;

import org.json.JSONObject;

class LockRewardCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
    final LockScreenActivity activity;

    LockRewardCallback(LockScreenActivity lockscreenactivity) {
        super();
        activity = lockscreenactivity;
    }

    @Override
    public void callback(String s, JSONObject jsonobject, com.androidquery.callback.AjaxStatus status) {
        if (jsonobject != null) {
            try {
                if (jsonobject.getInt("errorCode") == 0) {
                    int lockCount = jsonobject.getJSONObject("data").getInt("ALEADY_LOCK_CNT");
                    // A count of 0 or less takes the grant branch; 1 or more refreshes the time
                    // only when updateRewardDate is true.
                    if (lockCount < 1) {
                        SharedPreferences.Editor editor = activity.prefs.edit();
                        // The time is stored as milliseconds; LockScreenActivity reads it back
                        // for the six-hour rule.
                        String s1 = String.valueOf((new Date()).getTime());
                        editor.putString("lockscreen_last_reward", s1);
                        editor.commit();
                        // The reward amount is read as a float preference and passed as its
                        // string, so 2.5 becomes "2.5"; "TORLERIO" and RewardService.rewardType go
                        // with it.
                        RewardService.grantReward(activity
                                .getApplicationContext(), String
                                .valueOf(PrefsHelper.getInstance(
                                        activity
                                                .getApplicationContext())
                                        .readFloatPref("lockscreen_reward_point")),
                                "TORLERIO",
                                RewardService.rewardType);
                    } else if (activity.updateRewardDate) {
                        SharedPreferences.Editor editor = activity.prefs.edit();
                        String s2 = String.valueOf((new Date()).getTime());
                        editor.putString("lockscreen_last_reward", s2);
                        editor.commit();
                    }
                } else {
                    ReslutCode.handleResultCode(activity, jsonobject.getInt("errorCode"));
                }
            } catch (Exception jsonexception) {
                // A JSON error is printed, and the activity still finishes below.
                jsonexception.printStackTrace();
            }
            // finish only runs when a body arrived; a null body reports the HTTP status and leaves
            // the lock screen open.
            activity.finish();
        } else {
            ReslutCode.handleResultCode(activity, status.getCode());
        }
    }
}
