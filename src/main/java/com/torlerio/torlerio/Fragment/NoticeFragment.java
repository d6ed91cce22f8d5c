package com.torlerio.torlerio.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torlerio.torlerio.R;

import java.util.Locale;

/**
 * One notice page of NoticeActivity: the notice web page chosen by the device country, with a
 * spinner until it has loaded (NoticeWebViewClient hides it).
 */
public class NoticeFragment extends Fragment {

	WebView webView;
	View loadingView;

	public NoticeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vi = inflater.inflate(R.layout.notice, container, false);
		webView = (WebView) vi.findViewById(R.id.webview);
		loadingView = vi.findViewById(R.id.progressBar);

		// Only "KR" gets the Korean page, as in NoticeTabeltActivity.
		String locale = Locale.getDefault().getCountry().toUpperCase();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NoticeWebViewClient(this));
		webView.loadUrl(getString(locale.equals("KR") ? R.string.kor_notice : R.string.eng_notice));
		return vi;
	}
}
