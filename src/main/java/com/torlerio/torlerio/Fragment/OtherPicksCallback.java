/*
 * Receives the ranking reply requested by OtherPicksFragment. It turns the ListRankOtherPicks
 * array under data into ContentValues, stores them in AdCompanies and then asks the fragment to
 * build its list. A null reply or a JSON error skips both steps, so the fragment's spinner stays
 * visible.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.util.AdCompanies;
import com.torlerio.torlerio.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OtherPicksCallback extends AjaxCallback<JSONObject>{

	final OtherPicksFragment fragment;
	
	OtherPicksCallback(OtherPicksFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if (json != null) {
			try {
				ArrayList<ContentValues> companies = AppUtils.jsonArrayToContentValues(json.getJSONObject("data"), "ListRankOtherPicks");
				
				// Must run before bindOtherPicks, which filters its rows through
				// AdCompanies.filterCompanies.
				AdCompanies.setCompanies(companies);
				fragment.bindOtherPicks();
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}
}
