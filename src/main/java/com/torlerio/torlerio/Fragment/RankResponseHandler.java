/*
 * Handles the JSON reply to a rank request for ReserveRankFragment. On errorCode 0 it turns
 * data.RankList into ContentValues rows, builds a new RankingAdapter on the owner's ListView and
 * hides the progress bar; any other code goes to ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.RankingAdapter;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RankResponseHandler extends AjaxCallback<JSONObject>{
	final ReserveRankFragment owner;

	RankResponseHandler(ReserveRankFragment owner) {
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		// A null reply is ignored, so the progress bar stays visible.
		if (json != null) {
			try {
				if (json.getInt("errorCode") == 0) {
					final JSONObject data = json.getJSONObject("data");
					owner.rankList = AppUtils.jsonArrayToContentValues(data, "RankList");

					owner.adapter = new RankingAdapter(owner.getActivity(), R.layout.rank_item, owner.rankList);
					owner.listView.setAdapter(owner.adapter);

					owner.progressBar.setVisibility(View.GONE);
				} else {
					ReslutCode.handleResultCode(owner.getActivity(), json.getInt("errorCode"));
				}
			} catch (JSONException e) {
				// A missing errorCode, data or RankList field ends here too, leaving the bar
				// shown.
				e.printStackTrace();
			}
		}
	}
}
