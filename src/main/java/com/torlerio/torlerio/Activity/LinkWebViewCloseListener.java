/*
 * Close button of the link web view: a click finishes that screen and its WebView.
 */
package com.torlerio.torlerio.Activity;

import android.view.View;

class LinkWebViewCloseListener implements View.OnClickListener {

	final LinkWebViewActivity activity;

	LinkWebViewCloseListener(LinkWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
