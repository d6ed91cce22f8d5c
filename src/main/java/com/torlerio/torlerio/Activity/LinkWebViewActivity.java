package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.torlerio.torlerio.R;

/**
 * Shows an offer's destination URL, passed as the String extra "url", in a WebView with a close
 * button. Links open inside the same WebView.
 */
public class LinkWebViewActivity extends Activity {

	WebView webView;
	Button closeButton;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Same page, spinner and close button as the FAQ screen.
		setContentView(R.layout.faq);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		webView = (WebView)findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));

		closeButton = (Button)findViewById(R.id.btnClose);
		closeButton.setOnClickListener(new LinkWebViewCloseListener(this));
	}
}
