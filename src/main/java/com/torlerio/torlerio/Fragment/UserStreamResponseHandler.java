package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.StreamAdapter;
import com.torlerio.torlerio.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class UserStreamResponseHandler extends AjaxCallback<JSONObject>{
	final UserStreamFragment owner;

	UserStreamResponseHandler(UserStreamFragment owner) {
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		try {
			if (json != null) {
				if (json.getInt("errorCode") == 0) {
					final JSONObject data = json.getJSONObject("data");
					final ArrayList<ContentValues> rows = AppUtils.jsonArrayToContentValues(data, "ListUserStream");
					// Every non-empty page is added. An empty page ends paging.
					if (rows.size() != 0) {
						// The first page creates the adapter, and later pages append to it.
						if (owner.adapter == null) {
							owner.adapter = new StreamAdapter(owner.getActivity(), R.layout.realtime_item, rows);
							owner.listView.setAdapter(owner.adapter);
						} else {
							owner.adapter.addRows(rows);
						}
					} else {
						final ProgressBar footerProgressBar = (ProgressBar) owner.loadingFooter.findViewById(R.id.progressBar);
						footerProgressBar.setVisibility(View.INVISIBLE);
						final TextView done = (TextView) owner.loadingFooter.findViewById(R.id.txt_loading);
						done.setText("DONE");
						// Returns with loading still true, so scrolling requests no more pages.
						// The main progress bar also stays visible.
						return;
					}
				} else {
					ReslutCode.handleResultCode(owner.getActivity(), json.getInt("errorCode"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached on success, on server error codes, on a null json and on a reply missing a
		// field, so the next scroll can ask again. Only an empty page returns above.
		owner.progressBar.setVisibility(View.GONE);
		owner.loading = false;
	}
}
