/*
 * Shows the user stream as a list that pages in more rows as it is scrolled. onCreateView inflates
 * the layout, attaches UserStreamScrollListener and adds a loading footer; onActivityCreated sends
 * the first request with lastUserStreamSeq -1. Each request sets loading, and
 * UserStreamResponseHandler creates or extends the StreamAdapter and clears loading. When the
 * bottom is reached while not loading, the scroll listener takes the last row's USER_STREAM_SEQ as
 * the next cursor and calls loadUserStream again.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.StreamAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserStreamFragment extends Fragment {
	View rootView;
	ListView listView;
	ArrayList<ContentValues> streamList;
	StreamAdapter adapter;
	ProgressBar progressBar;
	/**
	 * Cursor sent as lastUserStreamSeq; -1 asks for the first page, and later values come from the
	 * last row's USER_STREAM_SEQ.
	 */
	int lastUserStreamSeq = -1;
	/**
	 * True while a request is in flight, so the scroll listener starts no second one; the handler
	 * leaves it set after an empty page, which stops paging.
	 */
	boolean loading;
	RelativeLayout loadingFooter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("LIST_DATA")) {
				streamList = savedInstanceState.getParcelableArrayList("LIST_DATA");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.realtime, container, false);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		// Stays visible until the response handler hides it after the first reply.
		progressBar.setVisibility(View.VISIBLE);
		listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setDivider(null);
		listView.setOnScrollListener(new UserStreamScrollListener(this));

		// The footer is added before any adapter is set, which older ListView versions require for
		// addFooterView.
		addLoadingFooter();
		return rootView;
	}

	private void addLoadingFooter() {
		// Inflated with a null parent, so the inflater does not apply layout params from the
		// footer's root element.
		loadingFooter = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.friendsearn_footer_loading, null);
		listView.addFooterView(loadingFooter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("LIST_DATA")) {
				streamList = savedInstanceState.getParcelableArrayList("LIST_DATA");
			}
		}
		loadUserStream();
	}

	final void loadUserStream() {
		// Set before the request goes out so scroll events in the meantime start no duplicate
		// request.
		loading = true;
		final String url = getString(R.string.host) + "user/ListUserStream";

		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("lastUserStreamSeq", lastUserStreamSeq);
		// Adds the shared login parameters to the same map before sending.
		LoginInfo.putCommonParams(getActivity(), params);

		final AQuery androidQueryRequest = new AQuery(getActivity());
		androidQueryRequest.ajax(url, params, JSONObject.class, new UserStreamResponseHandler(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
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
