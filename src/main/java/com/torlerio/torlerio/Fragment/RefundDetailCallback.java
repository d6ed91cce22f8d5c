/*
 * Handles the refund-detail response from InviteFragment.requestRefundDetail, stores the reserve
 * and account info on the fragment, and then builds the fragment's views.
 */
package com.torlerio.torlerio.Fragment;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

//{"data":{"CurrentUserReserve":...,"UserInfoForAccount":...},"errorCode":0}
class RefundDetailCallback extends com.androidquery.callback.AjaxCallback<JSONObject>
{
	final InviteFragment fragment;

	RefundDetailCallback(InviteFragment frag)
	{
		this.fragment = frag;
	}

	@Override
	public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status)
	{
		try
		{
			if (json == null)
			{
				return;
			}

			int errorCode = json.getInt("errorCode");

			if (errorCode == 0)
			{
				try
				{
					JSONObject body = json.getJSONObject("data");
					
					// CurrentUserReserve arrives as a string, so "1500" parses to 1500.0f; any
					// lookup or parse failure is only logged.
					fragment.currentReserve = Float.parseFloat(body.getString("CurrentUserReserve"));
					fragment.userInfo = AppUtils.jsonFirstObjectToContentValues(
							body, "UserInfoForAccount");
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				ReslutCode.handleResultCode(fragment.getActivity(),
						json.getInt("errorCode"));
			}

			// Runs after success and after a server error code alike; a null response or a missing
			// errorCode leaves before the screen is built.
			fragment.initViews();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
