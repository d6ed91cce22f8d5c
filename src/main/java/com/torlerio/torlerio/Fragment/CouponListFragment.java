/*
 * Shows the user's refund coupons. onCreateView inflates the layout, caches its views and shows
 * the progress bar. onActivityCreated restores any saved list and then always requests the list
 * from the server. RefundListResponseHandler fills refundList, usableRefundList and adapter from
 * the reply directly through these package-private fields.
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
import com.torlerio.torlerio.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CouponListFragment extends Fragment {
	/**
	 * The full list from the server, saved and restored under the LIST_DATA key.
	 */
	ArrayList<ContentValues> refundList;
	/**
	 * The filtered subset that the adapter displays; it is rebuilt on each reply and is not saved.
	 */
	ArrayList<ContentValues> usableRefundList;
	ListView listView;
	TextView noneText;
	ImageView noneImage;
	View rootView;
	ProgressBar progressBar;
	CouponAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.coupon, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView);
		noneImage = (ImageView) rootView.findViewById(R.id.noneImg);
		noneText = (TextView) rootView.findViewById(R.id.noneTxt);
		progressBar = ((ProgressBar) rootView.findViewById(R.id.progressBar));
		progressBar.setVisibility(View.VISIBLE);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if ((savedInstanceState != null)
				&& (savedInstanceState.containsKey("LIST_DATA"))) {
			refundList = savedInstanceState
					.getParcelableArrayList("LIST_DATA");
		}

		// Runs even when a list was restored, so a successful reply replaces the restored
		// refundList.
		loadRefunds();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ((savedInstanceState != null)
				&& (savedInstanceState.containsKey("LIST_DATA"))) {
			refundList = savedInstanceState
					.getParcelableArrayList("LIST_DATA");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void loadRefunds() {
		// The path is appended without a leading slash, so R.string.host must supply the
		// separating slash.
		String url = new StringBuilder(getString(R.string.host)).append(
				"User/ListUserRefund").toString();
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Common parameters are added from the application context, while the request itself is
		// bound to the activity.
		LoginInfo.putCommonParams(getActivity().getApplicationContext(), params);

		AQuery query = new AQuery(getActivity());
		query.ajax(url, params, JSONObject.class, new RefundListResponseHandler(
				this));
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

		// The list is stored only if super left outState empty, so any entry added by the
		// superclass stops it from being saved.
		if (outState.isEmpty()) {
			outState.putParcelableArrayList("LIST_DATA", refundList);
		}
	}

}
