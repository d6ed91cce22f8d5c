package com.torlerio.torlerio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * AppConfirmService's screen receiver. When the screen comes on the service is started at once,
 * so play-time tracking resumes without waiting for the next alarm. Screen off needs nothing: the
 * service checks the screen on each run.
 */
class ScreenStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			context.startService(new Intent(context, AppConfirmService.class));
		}
	}
}
