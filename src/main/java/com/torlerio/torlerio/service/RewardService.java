package com.torlerio.torlerio.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.CurrencyFormatter;

/**
 * Posts the reward notifications. Used only through its statics.
 */
public class RewardService {

	/**
	 * Null: a notification without an intent of its own opens MainActivity.
	 */
	public static Intent defaultIntent;

	/**
	 * The kind of reward handed to grantReward; the lock screen reward is the only one.
	 */
	public static int rewardType;

	private static int notificationId;

	/**
	 * The server has already paid the reward; this only tells the user.
	 */
	public static void grantReward(Context context, String amount, String source, int type) {
		showNotification(context, context.getString(R.string.lockscreen_earn),
				context.getString(R.string.userstream_earned, CurrencyFormatter.formatPrice(context, Float.parseFloat(amount))), defaultIntent);
	}

	public static void showNotification(Context context, String title, String message, Intent intent) {
		showImageNotification(context, null, title, message, intent);
	}

	/**
	 * With an image the notification expands to show it; without one it is a plain notification.
	 */
	public static void showImageNotification(Context context, Bitmap image, String title, String description, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("reward", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
		if (intent == null) {
			intent = new Intent(context, MainActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "reward")
				.setSmallIcon(R.drawable.whafficon)
				.setContentTitle(title)
				.setContentText(description)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (image != null) {
			builder.setLargeIcon(image).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
		}
		manager.notify(notificationId++, builder.build());
	}
}
