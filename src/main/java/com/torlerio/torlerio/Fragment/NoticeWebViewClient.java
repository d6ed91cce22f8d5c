/*
 * Tells NoticeFragment when the notice page has loaded and keeps navigation inside its WebView;
 * the fragment creates it in onCreateView.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
	final NoticeFragment fragment;

	NoticeWebViewClient(NoticeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// loadingView is assigned in onCreateView before loadUrl, so it is set here.
		this.fragment.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.loadUrl(url);
		// Every link opens in this same WebView.
		return true;
	}
}
