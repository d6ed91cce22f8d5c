/*
 * Full-screen page that shows the FAQ web page named by the faq_url resource, with JavaScript on,
 * and hides a progress spinner once loading finishes. Links open inside the same WebView, and the
 * close button is handled by FaqCloseListener.
 */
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

public class FaqActivity extends Activity {

    private WebView webView;
    Button closeButton;
    ProgressBar progressBar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.faq);
        this.webView = (WebView) findViewById(R.id.webview);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        String faqUrl = getString(R.string.faq_url);
        this.webView.loadUrl(faqUrl);
        this.webView.setWebViewClient(new WebViewClient() {
        	
        	@Override
    		public void onPageFinished(WebView view, String url) {
    			progressBar.setVisibility(View.GONE);
    			
    			super.onPageFinished(view, url);
    		}

    		@Override
    		public boolean shouldOverrideUrlLoading(WebView view, String url) {
    			// Loading the URL here and returning true keeps navigation inside this WebView
    			// instead of handing the link to another app.
    			progressBar.setVisibility(View.GONE);
    			view.loadUrl(url);
    			return true;
    		}
        });
        
        closeButton = (Button)findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new FaqCloseListener(this));
        
    }
    
}
