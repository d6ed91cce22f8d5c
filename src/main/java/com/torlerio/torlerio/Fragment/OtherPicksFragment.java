/*
 * Shows a list of offer networks. onCreateView hides the list behind a spinner and sends a
 * request; its callback stores the ranked companies in AdCompanies and then calls bindOtherPicks.
 * bindOtherPicks picks the KR or default string array by country code, filters it through
 * AdCompanies, binds an AdNetworkAdapter and replaces the spinner with the list. showMoneyRatio
 * reuses one Toast, so repeated calls update a single message.
 */
package com.torlerio.torlerio.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.AdNetworkAdapter;
import com.torlerio.torlerio.util.AdCompanies;
import com.torlerio.torlerio.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class OtherPicksFragment extends Fragment {

	private ProgressBar progressBar;
	ListView listView;
	ArrayList<String> items;
	AdNetworkAdapter adapter;
	View rootView;
	SharedPreferences prefs;
	
	private void requestOtherPicks(){
		String url = getString(R.string.host) + "product/ListRankOtherPicks";
		new AQuery(getActivity()).ajax(url, JSONObject.class, new OtherPicksCallback(this));
	}
	
	final void bindOtherPicks(){
		// getCountryCode must not return null, or equals throws. "KR" selects otherpicks_kr; any
		// other code, such as "US", selects otherpicks.
		if(AppUtils.getCountryCode(getActivity()).equals("KR"))
			items = AdCompanies.filterCompanies(getResources().getStringArray(R.array.otherpicks_kr));
		else
			items =  AdCompanies.filterCompanies(getResources().getStringArray(R.array.otherpicks));
		
		adapter = new AdNetworkAdapter(getActivity(), R.layout.otherpicks_item, items);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		// A new OfferClickListener is attached on each bind and receives this fragment.
		listView.setOnItemClickListener(new OfferClickListener(this));
	}
	
	private Toast toast;
	
	public void showMoneyRatio(float ratio) {
		// The Toast is created on the first call only. Later calls change its text and show it
		// again, so quick repeated calls replace the message rather than queue new toasts; a ratio
		// of 1.5 is formatted through the money_ratio string.
		if (toast == null) {
			toast = Toast.makeText(
					getActivity(),
					getString(R.string.money_ratio, ratio),
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(getString(R.string.money_ratio, ratio));
		}
		toast.show();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.otherpicks, container, false);
		// Starts empty; bindOtherPicks replaces it once the reply arrives.
		items = new ArrayList<String>();
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
		listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		// A new request is sent each time the view is created, and the list stays hidden until
		// bindOtherPicks runs.
		requestOtherPicks();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
