package com.torlerio.torlerio.Fragment;

import android.view.View;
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
		this.fragment.loadingView.setVisibility(View.GONE);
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
