/*
 * Lists the user's refund history fetched from the server. Each onResume calls loadRefunds, which
 * sends the request through AQuery. RefundListCallback then fills refundItems and either calls
 * showList or switches to the empty-state views. The progress bar is made visible when the view is
 * created and is hidden once either of those is shown. refundItems is saved under LIST_DATA and
 * read back in onCreate and onActivityCreated, though each resume fetches again anyway.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.PayoutAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ExchangeHistoryFragment extends Fragment {
	ListView listView;
	PayoutAdapter adapter;
	ArrayList<ContentValues> refundItems;
	ImageView noneImage;
	TextView noneText;
	View rootView;
	ProgressBar progressBar;
	
	private void loadRefunds() {
		String host = getString(R.string.host);
		// No separator is added, so the host string resource has to end with a slash for this path
		// to form a valid URL.
		String url = host + "User/ListUserRefund";
		HashMap<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getActivity().getApplicationContext(), params);
		// Requires an attached fragment, since getActivity() supplies the context for the
		// parameters and for AQuery.
		AQuery aq = new AQuery(getActivity());
		aq.ajax(url, params, JSONObject.class, new RefundListCallback(this));
	}
	
	/**
	 * Builds a new PayoutAdapter over the current refundItems on every call, drops the dividers,
	 * and hides the empty-state views and the progress bar.
	 */
	public void showList(){
		adapter = new PayoutAdapter(getActivity(), R.layout.exchangehistory_item, refundItems);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		noneText.setVisibility(View.GONE);
		noneImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}
	  
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The same restore runs in onCreate; a bundle without LIST_DATA leaves refundItems
		// unchanged.
		if(savedInstanceState != null){
			if(savedInstanceState.containsKey("LIST_DATA")){
				refundItems = savedInstanceState.getParcelableArrayList("LIST_DATA");
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null){
			if(savedInstanceState.containsKey("LIST_DATA")){
				refundItems = savedInstanceState.getParcelableArrayList("LIST_DATA");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.exchangehistory, container,false);
		noneImage = (ImageView)rootView.findViewById(R.id.noneImg);
		noneText = (TextView)rootView.findViewById(R.id.noneTxt);
		listView = (ListView) rootView.findViewById(R.id.listView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		// Stays visible until the callback shows a list or an empty result.
		progressBar.setVisibility(View.VISIBLE);
		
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
		// Runs on every resume, so coming back to this fragment refreshes the list from the
		// server.
		loadRefunds();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
		// LIST_DATA is written only if super.onSaveInstanceState left the bundle empty.
		// refundItems is still null if no successful response has arrived yet.
		if(outState.isEmpty()){
			outState.putParcelableArrayList("LIST_DATA", refundItems);
		}
		
	}
}
