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
import com.torlerio.torlerio.adapter.EarnAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shows the user's earned list from the server. It shows an empty-state image and text instead
 * when the server returns no rows.
 */
public class EarnedFragment extends Fragment {
	
	// A View that contains UI for the fragment
	View rootView;

	// Linked resources		
	TextView noneText;
	ImageView noneImage;
	ListView listView;
    ProgressBar progressBar;
   
	// Listview Adapter
	EarnAdapter adapter;
	ArrayList<ContentValues> items;
		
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
		// Every resume re-requests the list, so a list restored from saved state is replaced once
		// the response arrives.
		requestList();
		super.onResume();
	}

	/* Save last retrieved data list */
	@Override
	public void onSaveInstanceState(Bundle outState) {  
		super.onSaveInstanceState(outState); 
		setUserVisibleHint(true);		 
		// The list is saved under "LIST_DATA". onCreate and onActivityCreated read the same key,
		// so the key must match in all three places.
		outState.putParcelableArrayList("LIST_DATA", items);			
	}
	
	/* Restore last retrieved data list */	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);

		// Recover last retrieved data list
	    if (savedInstanceState != null && savedInstanceState.containsKey("LIST_DATA")){
	    	items = savedInstanceState.getParcelableArrayList("LIST_DATA");
	    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Recover last retrieved data list
		if (savedInstanceState != null && savedInstanceState.containsKey("LIST_DATA")){
	    	items = savedInstanceState.getParcelableArrayList("LIST_DATA");
	    }		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {

		rootView = inflater.inflate(R.layout.earned, container, false);
		
		// Attach UI components the activity views
		noneText = (TextView)rootView.findViewById(R.id.noneTxt);
		noneImage = (ImageView)rootView.findViewById(R.id.noneImg);
		listView = (ListView)rootView.findViewById(R.id.listView);
		listView.setDivider(null);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // The spinner stays up until the callback either fills the list or shows the empty state.
        progressBar.setVisibility(View.VISIBLE);

		return rootView;	
	}

	// Initialize the Adapter and apply it to the list
	final void populateList(){
		// Uses views bound in onCreateView, so it must run after that. The callback calls this
		// only when items is non-empty.
		adapter = new EarnAdapter(getActivity(), R.layout.earned_item, items);		
		listView.setAdapter(adapter);
       
		// Final resource visibility state
		listView.setDivider(null);
		listView.setVisibility(View.VISIBLE);		
		noneImage.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);		
	}
	
	// Request data from the Server
	private void requestList(){

		// Build an Async network request
        final String loadUrl = getString(R.string.host)+"User/ListUserRserve";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Every request carries the common login parameters.
		LoginInfo.putCommonParams(getActivity().getApplicationContext(), params);
		
		// AQuery..
	    EarnedListCallback cb = new EarnedListCallback(this);
		AQuery aq = new AQuery(getActivity());

		// Call Service
		aq.ajax(loadUrl, params, JSONObject.class, cb);
	}	
}
