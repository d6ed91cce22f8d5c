/*
 * Receives the image downloaded for a type 5 push message and shows it in a notification, with the
 * title and description captured when the request was made.
 */
package com.torlerio.torlerio;

import android.content.Context;
import android.graphics.Bitmap;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.service.RewardService;

class ImageNotificationCallback extends AjaxCallback<Bitmap> {
	final GCMIntentService service;
	private final Context context;
	private final String title, description;

	ImageNotificationCallback(GCMIntentService service, Context context, String title, String description) {
		this.service = service;
		this.context = context;
		this.title = title;
		this.description = description;
	}

	@Override
	public void callback(String url, Bitmap image, AjaxStatus status) {
		// The status is not checked, so the notification is posted whatever the download result,
		// with whatever bitmap was delivered.
		RewardService.showImageNotification(context, image, title, description, null);
	}
}
