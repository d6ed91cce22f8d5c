/*
 * Handles the reply to the invite-list request. When errorCode is 0, it turns the InviteList array
 * under data into ContentValues and stores them on the InviteListFragment, then either shows the
 * empty state or binds an InviteAdapter and reveals the list. A nonzero errorCode goes to
 * ReslutCode.handleResultCode. A null reply or a JSON parse failure falls back to the fragment's
 * empty state.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.InviteAdapter;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InviteListCallback extends AjaxCallback<JSONObject>{

	final InviteListFragment fragment;

	InviteListCallback(InviteListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if(json != null){
			try {
				// getInt throws JSONException when errorCode is missing or not numeric; the catch
				// below then shows the empty state.
				int errorCode = json.getInt("errorCode");
				if(errorCode == 0){
					JSONObject data = json.getJSONObject("data");

					// Replaces any list the fragment held before, including one restored from
					// saved state.
					fragment.inviteList = AppUtils.jsonArrayToContentValues(data, "InviteList");

					if(fragment.inviteList.size() == 0){
						fragment.showEmptyState();
					}else{
						fragment.inviteAdapter = new InviteAdapter(fragment.getActivity(), R.layout.friends_item, fragment.inviteList);
						fragment.listView.setAdapter(fragment.inviteAdapter);
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.noneImage.setVisibility(View.GONE);
						fragment.noneText.setVisibility(View.GONE);
						fragment.progressBar.setVisibility(View.GONE);
					}
				}else{
					// On this branch no view visibility is changed, so the list and spinner stay
					// as updateListState left them.
					ReslutCode.handleResultCode(fragment.getActivity(),json.getInt("errorCode"));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				fragment.showEmptyState();
			}

		}else{
			fragment.showEmptyState();
		}
	}
	
}
