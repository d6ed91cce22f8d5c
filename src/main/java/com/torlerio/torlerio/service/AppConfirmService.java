/*
 * Runs as a self-rescheduling started service. Each non-null start command starts LockService when
 * lockscreen_on is set, re-registers a screen on/off receiver, and runs a DailyPlayThread if the
 * screen is on. It then sets a one-shot alarm that re-delivers the same intent after
 * checkIntervalSeconds, so the cycle repeats until a null intent arrives or the alarm is
 * cancelled. The class also offers foreground-package lookups and a static reporter that registers
 * Play Store installs with the server.
 */
package com.torlerio.torlerio.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AppConfirmService extends Service {

	AlarmManager alarmManager;
	PowerManager powerManager;
    
	static Object lock = new Object();
	
	/**
	 * Static, so one receiver object is shared by every instance of the service; unregistering
	 * before each registration keeps it registered at most once.
	 */
	static BroadcastReceiver screenReceiver = new ScreenStateReceiver();
	
	/**
	 * Delay in seconds before the alarm restarts the service; 10 means elapsedRealtime plus 10000
	 * ms.
	 */
	public static int	checkIntervalSeconds	= 10;	  
	public static int	backupIntervalSeconds	= 20; 


	//device state check
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	Log.i("1", "AppConfirmService onStartCommand");

        // A null intent, as when the system restarts a sticky service after killing it, returns
        // here without scheduling another alarm, so the cycle stops.
        if(intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Keeps the lock screen service running while lockscreen_on is set; the lock toggles stop it.
        if (getSharedPreferences("myPrifle", MODE_PRIVATE).getBoolean("lockscreen_on", false)) {
        	startService(new Intent(this, LockService.class));
        }

        alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        powerManager = (PowerManager)getSystemService(POWER_SERVICE);


        PendingIntent alarmIntent;
        // Request code 0 with FLAG_UPDATE_CURRENT maps every call to the same PendingIntent,
        // updated with this intent's extras. The cancel-then-set below therefore replaces the
        // pending alarm rather than adding another.
        alarmIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);



        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        try {
			// The first start has nothing registered yet, so the IllegalArgumentException from
			// unregistering is ignored.
			this.unregisterReceiver(screenReceiver);
        }catch(Exception e) {}

		this.registerReceiver(screenReceiver, intentFilter);

		// The work thread runs only while the screen is on; with the screen off, only the next
		// alarm is scheduled.
		if (powerManager.isScreenOn()) {

        	DailyPlayThread dailyPlayThread = new DailyPlayThread(this, this);
			dailyPlayThread.setPriority(Thread.MIN_PRIORITY);
        	dailyPlayThread.start();
        }
        // try set 10 seconds each
        alarmManager.cancel(alarmIntent);

        // ELAPSED_REALTIME does not wake the device, so while it sleeps the restart is delivered
        // when it next wakes.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                (SystemClock.elapsedRealtime() + checkIntervalSeconds*1000),
                 alarmIntent);


        return super.onStartCommand(intent, flags, startId);
    }
	
    @Override
    public void onDestroy() {
        // Not registered when only null intents came; that exception is ignored as above.
        try {
			this.unregisterReceiver(screenReceiver);
        }catch(Exception e) {}
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Collects the packages of every process at foreground importance. A process can host several
     * packages through pkgList, and the set removes duplicates across processes.
     */
    final String[] getForegroundPackages() {
    	ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Set<String> activePackages = new HashSet<String>();
    	
        for(ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if(process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                activePackages.addAll(Arrays.asList(process.pkgList));
            }
        }

        return activePackages.toArray(new String[activePackages.size()]);
    }
    
    /**
     * Returns a one-element array holding the package of the most recent task's top activity, the
     * same array shape getForegroundPackages returns.
     */
    final String[] getTopPackage() {
        ActivityManager activityManager =(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        String topPackageName = taskInfo.get(0).topActivity.getPackageName();
        
        
        String[] packages = new String[1];
        packages[0] = topPackageName;
        
        return packages;
    }
    


    /**
     * Sends nothing unless the package is installed and its installer is the Play Store
     * ("com.android.vending"). The request carries campaignSeq plus LoginInfo's common parameters,
     * and CampaignRewardCallback handles the reply.
     */
    public static void reportInstallReserve(final Context context, final int campaignSeq, final String packageName) {
		PackageManager pm = context.getPackageManager();
    	
    	
    	if(AppUtils.isPackageInstalled(context, packageName)) {
    		final String installerPackageName = pm.getInstallerPackageName(packageName);
			//Play 스토어에서 설치된 경우만
    		if(installerPackageName != null && installerPackageName.equals("com.android.vending")) {

                //서버에 설치 완료 예약 등록
                String url = context.getString(R.string.host)+"user/InsertUserDownloadReserve";
                Map<String,Object> params = new HashMap();
                params.put("campaignSeq", campaignSeq);

                LoginInfo.putCommonParams(context, params);

                new AQuery(context).ajax(url,params, JSONObject.class, new CampaignRewardCallback(context));
     		}

    	}
	}

}
