/*
 * Shows a fixed list taken from the luckylist string array. onCreateView inflates the layout,
 * initListView finds the ListView and attaches LuckyPicksItemClickListener, and then an adapter
 * over the array is bound with no dividers. Nothing is requested from the network, and the other
 * lifecycle overrides only call super.
 */
package com.torlerio.torlerio.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.LuckyPicksAdapter;

public class LuckyPicksFragment extends Fragment {
	
	View rootView;
	ListView listView;
	LuckyPicksAdapter adapter;
	/**
	 * Reads rootView, so it must run after the layout is inflated, as onCreateView does.
	 */
	private void initListView(){
		listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setOnItemClickListener(new LuckyPicksItemClickListener(this));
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.luckypicks, container, false);
		initListView();
		// Each string in the array becomes one row; the click listener only reacts to row 0.
		String[] list = getActivity().getResources().getStringArray(R.array.luckylist);
		adapter = new LuckyPicksAdapter(getActivity(), R.layout.luckypicks_item, list);
		listView.setAdapter(adapter);
		listView.setDivider(null);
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
