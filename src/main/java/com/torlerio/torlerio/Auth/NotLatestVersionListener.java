package com.torlerio.torlerio.Auth;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlerio.torlerio.R;

/**
 * Button for the not-latest-version dialog. It opens the app's store page and finishes the
 * activity, so context must be an Activity.
 */
class NotLatestVersionListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	NotLatestVersionListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.market_url))));
		((Activity) context).finish();
	}
}
