/*
 * Starts AppConfirmService whenever this receiver gets a broadcast. It checks no action, so any
 * intent routed here triggers the start.
 */
package com.torlerio.torlerio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlerio.torlerio.service.AppConfirmService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	Intent serviceIntent = new Intent(context, AppConfirmService.class);
		context.startService(serviceIntent);
    }
}
