/*
 * Receives the refund-detail reply requested by ExchangeFragment.loadRefundDetail. It parses
 * data.CurrentUserReserve into the fragment's reserve and the first object of
 * data.UserInfoForAccount into userInfo, then has the fragment bind its views.
 */
package com.torlerio.torlerio.Fragment;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeRefundDetailCallback extends com.androidquery.callback.AjaxCallback<JSONObject>{
	
	final ExchangeFragment exchangeFragment;
	ExchangeRefundDetailCallback(ExchangeFragment frag)
	{
			exchangeFragment = frag;
	}
	
	@Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
		 try { 		
			if(json != null)
			{
				if((json.getInt("errorCode") == 0))
				{
					try
					{	
						JSONObject data = json.getJSONObject("data");
						// Parses the value from its string form, for example "1250.5" becomes
						// 1250.5f. A non-numeric value throws, is caught below, and leaves reserve
						// unchanged.
						exchangeFragment.reserve = Float.parseFloat(data.getString("CurrentUserReserve"));
						exchangeFragment.userInfo = AppUtils.jsonFirstObjectToContentValues(data, "UserInfoForAccount");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					ReslutCode.handleResultCode(exchangeFragment.getActivity(), json.getInt("errorCode"));	
				}
				
				// Runs after either branch whenever the reply is non-null, and bindViews reads
				// reserve.
				exchangeFragment.bindViews();
		  }
		}
		catch(JSONException e)
		{
			e.printStackTrace();					
		}	
	}
}
