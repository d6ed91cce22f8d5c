package com.torlerio.torlerio.service;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.torlerio.torlerio.receiver.lockScreenReceiver;

/**
 * Runs while the lock screen is on. AppConfirmService starts it when lockscreen_on is set and the
 * lock toggles stop it. SCREEN_OFF reaches only receivers registered at run time, so the lock
 * screen receiver lives as long as this service.
 */
public class LockService extends Service {

	/**
	 * Set by LockScreenActivity when it opens.
	 */
	public static Activity currentActivity;

	private BroadcastReceiver lockReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		lockReceiver = new lockScreenReceiver();
		registerReceiver(lockReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(lockReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
