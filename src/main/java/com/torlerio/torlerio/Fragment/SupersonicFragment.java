/*
 * Shows an offer panel in a web view. onCreateView binds the web view, progress bar and notice
 * text, then setupPanel fills the panel URL from the login key and phone details and loads it. A
 * SupersonicChromeClient toggles the spinner while the page loads. With no telephony service, the
 * screen shows a toast and finishes its activity.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.PrefsHelper;

public class SupersonicFragment extends Fragment {

	WebView webView;

	ProgressBar progressBar;
	TextView notiText;

	/**
	 * URL template; setupPanel replaces each bracketed token with a per-user or per-device value,
	 * and any text outside the brackets is sent as written.
	 */
	String panelUrl = "https://www.lanrania.com/delivery/mobilePanel.php?applicationUserId=[USER_ID]&applicationKey=YOUR_APPLICATION_KEY&deviceOs=android&deviceId=[DEVICE_ID]&mobileCarrier=[MOBILE_CARRIER]&deviceModel=[DEVICE_MODEL]&deviceOEM=[DEVICE_OEM]&deviceOSVersion=[DEVICE_OS_VERSION]";

    public SupersonicFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reads webView, progressBar and notiText, so it must run after they are bound; it is called
     * only from onCreateView, after the findViewById calls.
     */
    private void setupPanel(){



		TelephonyManager tManager = (TelephonyManager)this.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		if(tManager==null){
			Toast.makeText(getActivity(), R.string.enable_only_phone, Toast.LENGTH_LONG).show();
			getActivity().finish();
			return;
		}
		String device_id = tManager.getDeviceId();
		// With no device id the panel is never loaded: the empty web view is shown, the spinner is
		// hidden and the notice keeps its layout text.
		if(device_id==null||device_id.equals("")){
			webView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}else{
			String carrierName = tManager.getNetworkOperatorName();

			// The lanrania_point rate from prefs is the format argument of the notice text.
			notiText.setText(this.getActivity().getString(R.string.supersonic_noti, PrefsHelper.getInstance(getActivity()).readFloatPref("lanrania_point")));

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);

			// Carrier, model, maker and OS version go through Uri.encode, while the login key and
			// device id are inserted as they are. For example, a model "Pixel 5" becomes
			// "Pixel%205".
			String panel_url=panelUrl.replace("[USER_ID]", LoginInfo.getLoginKey(getActivity())).replace("[DEVICE_ID]", device_id).replace("[MOBILE_CARRIER]", Uri.encode(carrierName)).replace("[DEVICE_MODEL]", Uri.encode(Build.MODEL)).replace("[DEVICE_OEM]", Uri.encode(Build.MANUFACTURER)).replace("[DEVICE_OS_VERSION]", Uri.encode(Build.VERSION.RELEASE));

			webView.loadUrl(panel_url);

			/* Load progress setting */
			webView.setWebChromeClient(new SupersonicChromeClient(this));

		}

    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View vi = inflater.inflate(R.layout.supersonic, container, false);

		webView = (WebView) vi.findViewById(R.id.wevView);

		progressBar = (ProgressBar)vi.findViewById(R.id.progressBar);

		notiText = (TextView)vi.findViewById(R.id.tvnoti);

		setupPanel();

		return vi;
    }






}
