/*
 * Shows the reserve ranking list from the ListReserveRank endpoint, fetched again each time the
 * activity is created. onCreateView inflates the rank layout and keeps the ListView and
 * ProgressBar; onActivityCreated calls loadRankList, whose ReserveRankListResponseHandler replaces
 * rankList, sets a RankingAdapter and hides the bar. rankList is saved in the instance state under
 * LIST_DATA.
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

import com.androidquery.AQuery;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.RankingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReserveRankListFragment extends Fragment {
	View rootView;
	ListView listView;
	/**
	 * Rows from the last reply; the response handler writes this field and the adapter directly.
	 */
	ArrayList<ContentValues> rankList;
	RankingAdapter adapter;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUserVisibleHint(true);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("LIST_DATA")) {
				rankList = savedInstanceState.getParcelableArrayList("LIST_DATA");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.rank, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setDivider(null);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("LIST_DATA")) {
				rankList = savedInstanceState.getParcelableArrayList("LIST_DATA");
			}
		}
		// Runs after every activity creation, so a restored list is replaced once the reply
		// arrives.
		loadRankList();
	}

	private void loadRankList() {
		String url = getString(R.string.host) + "product/ListReserveRank";

		final Map<String, Object> params = new HashMap<String, Object>();
		// Asks for a page of 20 rows; unlike ReserveRankFragment no arguments or time zone are
		// used.
		params.put("pageCnt", 20);

		final AQuery androidQuery = new AQuery(getActivity());
		androidQuery.ajax(url, params, JSONObject.class, new ReserveRankListResponseHandler(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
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

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);

		// The list is stored only when the bundle still holds nothing after the superclass call.
		if (outState.isEmpty()) {
			outState.putParcelableArrayList("LIST_DATA", rankList);
		}
	}
}
