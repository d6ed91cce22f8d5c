package com.torlerio.torlerio.service;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.database.CampaignStore;
import com.torlerio.torlerio.database.DailyPlayStore;
import com.torlerio.torlerio.util.DateHelper;

/**
 * One pass per AppConfirmService run while the screen is on: each foreground app that is a
 * campaign gets checkIntervalSeconds added to today's DAILYPLAY row. When PLAY_TIME reaches the
 * campaign's DAILY_PLAY_TIME (seconds) the row is marked IS_REWARD, and a campaign without a
 * download reserve yet is reported to the server. There is no server call for the daily play
 * itself.
 */
class DailyPlayThread extends Thread {
	final AppConfirmService service;
	private final Context context;

	DailyPlayThread(AppConfirmService service, Context context) {
		this.service = service;
		this.context = context;
	}

	@Override
	public void run() {
		if (!LoginInfo.isLoggedIn(context)) {
			return;
		}
		try {
			// getRunningTasks no longer names other apps' tasks from Lollipop on.
			String[] packages = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? service.getForegroundPackages() : service.getTopPackage();
			CampaignStore campaignStore = new CampaignStore(context);
			DailyPlayStore playStore = new DailyPlayStore(context);
			for (String packageName : packages) {
				ContentValues campaign = campaignStore.getCampaignByPackage(packageName);
				if (campaign == null) {
					continue;
				}
				ContentValues play = playStore.findRewardByPackage(packageName);
				if (play == null) {
					play = new ContentValues();
					play.put("CAMPAIGN_SEQ", campaign.getAsInteger("CAMPAIGN_SEQ"));
					play.put("PACKAGE_NAME", packageName);
					play.put("PLAY_TIME", 0);
					play.put("IS_REWARD", 0);
					play.put("REWARD_DATE", DateHelper.getTodayString());
					playStore.insert(play);
				}
				play.put("PLAY_TIME", play.getAsInteger("PLAY_TIME") + AppConfirmService.checkIntervalSeconds);
				if (play.getAsInteger("IS_REWARD") == 0 && play.getAsInteger("PLAY_TIME") >= campaign.getAsInteger("DAILY_PLAY_TIME")) {
					play.put("IS_REWARD", 1);
					if (campaign.getAsInteger("DOWNLOAD_RESERVE_COUNT") == 0) {
						AppConfirmService.reportInstallReserve(context, campaign.getAsInteger("CAMPAIGN_SEQ"), packageName);
					}
				}
				playStore.update(play);
			}
			playStore.close();
			campaignStore.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
