/*
 * Shows a notice web page inside a dialog-styled activity, picking the Korean or English URL from
 * the device's country. onCreate loads the page into a JavaScript-enabled WebView and keeps every
 * followed link inside that WebView. It hides the progress bar once a page finishes and hands the
 * close button to NoticeTabletCloseListener.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.torlerio.torlerio.R;

import java.util.Locale;

public class NoticeTabeltActivity extends Activity{

	String url;
	WebView webView;
	Button closeButton;
	ProgressBar progressBar;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	       // Touches whose coordinates fall outside the decor view's hit rectangle are dropped by
	       // returning false, so they never reach the window's views.
	       Rect dialogBounds = new Rect();
	       getWindow().getDecorView().getHitRect(dialogBounds);

	       // ignore touches outside the dialog window
	       if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY()))
	       {
	           return false;
	       }
	       return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Any country other than KR selects the English notice URL.
		String locale = Locale.getDefault().getCountry().toUpperCase();
		
		setContentView(R.layout.custom_dialog_notice);
		
		if(locale.equals("KR")){
			url = getString(R.string.kor_notice);
		}else{
			url = getString(R.string.eng_notice);
		}
		closeButton = (Button)findViewById(R.id.btnClose); 
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
	       
        progressBar.setVisibility(View.VISIBLE);
		 webView = (WebView)findViewById(R.id.webview);
		 WebSettings settings = webView.getSettings();
		 settings.setJavaScriptEnabled(true);
		 settings.setJavaScriptCanOpenWindowsAutomatically(true);
		 webView.loadUrl(url);
	     webView.setWebViewClient(new WebViewClient(){
	    
			@Override
			public void onPageFinished(WebView view, String url) {
				// The bar is shown only once in onCreate, so later page loads in this WebView
				// don't show it again.
				progressBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation in this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
	     });
		
	     closeButton.setOnClickListener(new NoticeTabletCloseListener(this));
	       
	}
}
