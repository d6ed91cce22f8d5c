/*
 * Shows a reserve ranking list that is fetched again each time the activity is created.
 * onCreateView inflates the rank layout and keeps the ListView and ProgressBar. onActivityCreated
 * then calls loadRankList, whose RankResponseHandler replaces rankList, sets a RankingAdapter and
 * hides the bar. The ISTODAY argument chooses between the all-time and the today endpoint, and
 * rankList is saved in the instance state under LIST_DATA.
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
import com.torlerio.torlerio.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReserveRankFragment extends Fragment {
	View rootView;
	ListView listView;
	/**
	 * Rows from the last reply; RankResponseHandler writes this field and the adapter directly.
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
		 // Runs on every activity creation, including after a restore, so a restored list is
		 // replaced once the new reply arrives.
		 loadRankList();
	}

	private void loadRankList() {
		// getArguments must be set before the fragment is added; a null bundle would throw here.
		final Bundle bundle = getArguments();
		final boolean isToday = bundle.getBoolean("ISTODAY", false);
		String url = getString(R.string.host) + "product/ListReserveRank";

		final Map<String, Object> params = new HashMap<String, Object>();
		// Both endpoints get a page size of 20.
		params.put("pageCnt", 20);

		// Today's ranking also sends the device's time zone offset and switches to the
		// ListReserveTodayRank path.
		if (isToday) {
			params.put("timeZone", TimeUtils.getTimeZoneOffset());
			url = getString(R.string.host) + "product/ListReserveTodayRank";
		}

		final AQuery androidQuery = new AQuery(getActivity());
		androidQuery.ajax(url, params, JSONObject.class, new RankResponseHandler(this));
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
