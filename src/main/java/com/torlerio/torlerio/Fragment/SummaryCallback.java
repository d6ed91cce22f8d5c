/*
 * Handles the summary response by storing it in UserSession and then chaining to the refund-detail
 * request.
 */
package com.torlerio.torlerio.Fragment;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.data.UserSession;

import org.json.JSONObject;

class SummaryCallback extends com.androidquery.callback.AjaxCallback<JSONObject>
{
	final InviteFragment fragment;

	SummaryCallback(InviteFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void callback(String url,
			JSONObject json,
			com.androidquery.callback.AjaxStatus status) {
		try {
			if (json == null) {
				return;
			} else {
				int errorCode = json.getInt("errorCode");

				// Only errorCode 0 continues to the refund request; any other code goes to
				// ReslutCode, and then, as with a null response, initViews is not reached.
				if (errorCode == 0) {
					try {
						UserSession.loadMyPage(json);
						fragment.requestRefundDetail();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ReslutCode.handleResultCode(
							fragment.getActivity(),
							json.getInt("errorCode"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
