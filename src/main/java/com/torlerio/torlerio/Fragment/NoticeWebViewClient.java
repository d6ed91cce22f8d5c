package com.torlerio.torlerio.Fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
	final NoticeFragment fragment;

	NoticeWebViewClient(NoticeFragment noticefragment) {
		super();
		this.fragment = noticefragment;
	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		// 8 is View.GONE: the loading view hides after every finished page.
		this.fragment.loadingView.setVisibility(8);
		super.onPageFinished(paramWebView, paramString);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		paramWebView.loadUrl(paramString);
		// Every link opens in this same WebView.
		return true;
	}
}
