/*
 * Shows the invite list with an empty-state fallback. Each time the view is built, the activity is
 * created or the fragment resumes, updateListState either starts a request or, when the user is
 * not logged in, switches to the placeholder image and text. requestInviteList posts the common
 * login parameters, a start marker and the page size. InviteListCallback then fills inviteList,
 * inviteAdapter and the package-private views kept here. onCreateView must have assigned those
 * views before any of these methods run.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.torlerio.torlerio.adapter.InviteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InviteListFragment extends Fragment{
	ListView listView;
	ImageView noneImage;
	TextView noneText;
	ProgressBar progressBar;
	ArrayList<ContentValues> inviteList;
	InviteAdapter inviteAdapter;
	/**
	 * Sent as the pageSize parameter of every request; nothing in this class changes it.
	 */
	final int pageSize = 20;
	
	/**
	 * Hides the list and shows the spinner before the asynchronous request, so earlier rows are
	 * not shown while the reply is pending. It is called from onCreateView, onActivityCreated and
	 * onResume, so one creation of the fragment can send several requests.
	 */
	private void updateListState(){
		if(LoginInfo.isLoggedIn(getActivity())){
			listView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			requestInviteList();
		}else{
			showEmptyState();
		}
	}

	private void requestInviteList(){
		String url = getString(R.string.host) + "invite/ListInviteUser";
		Map<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getActivity(), params);
		// Every request from this class sends -1 here.
		params.put("lastUserInviteSeq", -1);
		params.put("pageSize", pageSize);
		
		// The ajax call returns at once. InviteListCallback runs later and writes into this
		// fragment's fields.
		new AQuery(getActivity()).ajax(url, params, JSONObject.class, new InviteListCallback(this));
	}

	/**
	 * Package-private so InviteListCallback can reach it. It hides the list and spinner and shows
	 * the placeholder image and text.
	 */
	final void showEmptyState(){
		listView.setVisibility(View.GONE);
		noneImage.setVisibility(View.VISIBLE);
		noneText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		
		LoginInfo.isLoggedIn(getActivity());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Restores rows saved under LIST_DATA, only when that key exists. updateListState still
		// sends a fresh request afterwards.
		if (savedInstanceState != null && savedInstanceState.containsKey("LIST_DATA")) {
			inviteList = savedInstanceState.getParcelableArrayList("LIST_DATA");
	    }
		
		updateListState();
		Log.d("alexm","onActivityCreated");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
	    if (savedInstanceState != null && savedInstanceState.containsKey("LIST_DATA")) {
	    	inviteList = savedInstanceState.getParcelableArrayList("LIST_DATA");
	    }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.friends, container, false);
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		listView = (ListView) rootView.findViewById(R.id.listView);
		// A null divider drops the separator lines between rows.
		listView.setDivider(null);
		
		noneImage = (ImageView) rootView.findViewById(R.id.noneImg);
		noneText = (TextView) rootView.findViewById(R.id.noneTxt);
		
		updateListState();
		Log.d("alexm","onCreateView");
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		// Refreshes the list on every resume, including the first one after creation.
		updateListState();
		super.onResume();
	}
}
