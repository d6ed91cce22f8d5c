/*
 * Close button handler for the tablet notice screen; a click finishes NoticeTabeltActivity.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class NoticeTabletCloseListener implements View.OnClickListener {
	
	private final NoticeTabeltActivity activity;
	
	NoticeTabletCloseListener(NoticeTabeltActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
