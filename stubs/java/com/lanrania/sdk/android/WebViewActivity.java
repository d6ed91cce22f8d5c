package com.lanrania.sdk.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the offerwall SDK's WebViewActivity: shows the URL given as the Intent's data in a
 * WebView, in layout custom_screen with the ids that Layout, Id and Drawable pin. The WebView sits
 * in main_content, a page that fails to load shows its error in error_console, and a full-screen
 * video goes in fullscreen_custom_content, with default_video_poster and video_loading_progress
 * while it loads.
 */
public class WebViewActivity extends Activity {
	private WebView webView;
	private FrameLayout customContent;
	private TextView errorConsole;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.custom_screen);
		customContent = (FrameLayout) findViewById(Id.fullscreen_custom_content);
		errorConsole = (TextView) findViewById(Id.error_console);

		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ErrorClient());
		webView.setWebChromeClient(new VideoClient());
		((FrameLayout) findViewById(Id.main_content)).addView(webView);
		webView.loadUrl(getIntent().getDataString());
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	class ErrorClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			errorConsole.setText(description);
			errorConsole.setVisibility(View.VISIBLE);
		}
	}

	class VideoClient extends WebChromeClient {
		private View customView;
		private CustomViewCallback customViewCallback;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			customView = view;
			customViewCallback = callback;
			customContent.addView(view);
			customContent.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}

		@Override
		public void onHideCustomView() {
			if (customView == null)
				return;
			customContent.removeView(customView);
			customContent.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			customViewCallback.onCustomViewHidden();
			customView = null;
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			return BitmapFactory.decodeResource(getResources(), Drawable.default_video_poster);
		}

		@Override
		public View getVideoLoadingProgressView() {
			return LayoutInflater.from(WebViewActivity.this).inflate(Layout.video_loading_progress, null);
		}
	}
}
