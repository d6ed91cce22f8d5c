/*
 * Fills OfferData's not-purchased list from an AQuery JSON array response, then flags this source
 * as done on MainActivity and asks it to check whether every offer source has finished.
 */
package com.torlerio.torlerio.Activity;

import java.util.ArrayList;

import org.json.JSONArray;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.data.OfferData;

class ArrayResponseCallback extends AjaxCallback<JSONArray> {
	private final MainActivity activity;

	ArrayResponseCallback (MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, JSONArray json, AjaxStatus status) {
		try	{
			if (json != null) {
				OfferData.loadNotPurchased(json);
			}
			else {
				// A null response still replaces the list with an empty one, so the done flag
				// below is set either way.
				OfferData.notPurchased = new ArrayList<>();
			}
			activity.aarkiDone = true;
			activity.checkAllOffersLoaded();
		}
		catch (Exception e)	{
			e.printStackTrace();
		}
	}
}
