/*
 * Holds offer and campaign lists in static fields shared across the app, each list made of
 * ContentValues rows. The load methods parse server JSON into these lists, replace the previous
 * list and stamp each row with a Sort code that differs by source: 0 for best apps, 1 for offers,
 * 2 for unpurchased items, 9 for the tnk list and 17 for the igaw list. saveCampaigns writes
 * campaigns into the CampaignStore database and also keeps them in savedList. Callers read the
 * fields directly, so the lists they see depend on which load ran last.
 */
package com.torlerio.torlerio.data;

import android.content.ContentValues;
import android.content.Context;

import com.torlerio.torlerio.database.CampaignStore;
import com.torlerio.torlerio.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferData {
	public static ArrayList<ContentValues> bestApps = new ArrayList<ContentValues>();
	public static ArrayList<ContentValues> offers =  new ArrayList<ContentValues>();
	public static ArrayList<ContentValues> notPurchased =  new ArrayList<ContentValues>();
	
	public static ArrayList<ContentValues> tnkList =  new ArrayList<ContentValues>();
	public static ArrayList<ContentValues> igawList =  new ArrayList<ContentValues>();
	
	public static ArrayList<ContentValues> pendingList =  new ArrayList<ContentValues>();
	public static ArrayList<ContentValues> savedList =  new ArrayList<ContentValues>();
	
	public static JSONArray cachedJson = new JSONArray();

	/**
	 * Copies a fixed set of nineteen keys into a new ContentValues through the getAs converters. A
	 * key that is missing or cannot be converted is stored as null, and any other keys are
	 * dropped; for example, a bid stored as the string "1.5" comes out as the float 1.5.
	 */
	public static ContentValues buildCampaign(ContentValues campaign) {
		ContentValues model = new ContentValues();
		model.put("TITLE", campaign.getAsString("TITLE"));
		model.put("DESCRIPTION", campaign.getAsString("DESCRIPTION"));
		model.put("DAILY_PLAY_COUNT", campaign.getAsInteger("DAILY_PLAY_COUNT"));
		model.put("DAILY_REWARD_COUNT", campaign.getAsInteger("DAILY_REWARD_COUNT"));
		model.put("MAX_DAILY_PLAY_COUNT",campaign.getAsInteger("MAX_DAILY_PLAY_COUNT"));
		model.put("IS_TODAY_DAILY_PLAY",campaign.getAsInteger("IS_TODAY_DAILY_PLAY"));
		model.put("MAX_DAILY_REWARD_COUNT",campaign.getAsInteger("MAX_DAILY_REWARD_COUNT"));
		model.put("DOWNLOAD_RESERVE_COUNT",campaign.getAsInteger("DOWNLOAD_RESERVE_COUNT"));
		model.put("IMG512", campaign.getAsString("IMG512"));
		model.put("IMG1024", campaign.getAsString("IMG1024"));
		model.put("USER_DAILY_PLAY_BID", campaign.getAsFloat("USER_DAILY_PLAY_BID"));
		model.put("USER_DAILY_PLAY_COMPLETE_BID",campaign.getAsFloat("USER_DAILY_PLAY_COMPLETE_BID"));
		model.put("USER_DAILY_REWARD_BID",campaign.getAsFloat("USER_DAILY_REWARD_BID"));
		model.put("USER_DOWNLOAD_BID", campaign.getAsFloat("USER_DOWNLOAD_BID"));
		model.put("ANDROID_PACKAGE", campaign.getAsString("ANDROID_PACKAGE"));
		model.put("CAMPAIGN_SEQ", campaign.getAsInteger("CAMPAIGN_SEQ"));
		model.put("DAILY_PLAY_TIME", campaign.getAsInteger("DAILY_PLAY_TIME"));
		model.put("CAMPAIGN_TYPE", campaign.getAsInteger("CAMPAIGN_TYPE"));
		model.put("DESTINATION_URL", campaign.getAsString("DESTINATION_URL"));
		return model;
	}

	public static void saveCampaigns(Context context, ArrayList<ContentValues> campaigns) {
		// Every campaign passes through buildCampaign before save, so only its nineteen keys reach
		// the store.
		CampaignStore db = new CampaignStore(context);
		db.deleteAll();
		int len = campaigns.size();
		for (int i = 0; i < len; i++) {
			ContentValues campaign = campaigns.get(i);
			db.save(OfferData.buildCampaign(campaign));
		}
		db.close();
		// savedList takes the caller's list object itself, not the rebuilt rows, so the caller's
		// later changes appear here too.
		savedList = campaigns;
	}

	public static void loadOffers(Context context, JSONObject response) {
		// A new list is assigned before parsing, so earlier offers are discarded even when the
		// response has none.
		offers =  new ArrayList<ContentValues>();
		ArrayList<ContentValues> offerArray = AppUtils.jsonArrayToContentValues(response, "offers");
		for (int i = 0; i < offerArray.size(); i++){
			ContentValues model = offerArray.get(i);
			try {
				// Sort 1 marks rows from the offers array.
				model.put("Sort", 1);
				offers.add(model);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static void loadNotPurchased(JSONArray array) {
		try {
			// Replaced at the start; an exception partway through, such as a non-object element,
			// stops the loop and keeps only the rows added so far.
			notPurchased= new ArrayList<ContentValues>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				ContentValues model = AppUtils.toContentValues(object);
				// Only rows whose purchase value is false are kept, tagged Sort 2. A row without
				// purchase makes getAsBoolean return null, and unboxing that null throws into the
				// catch below, which ends the loop.
				if (!model.getAsBoolean("purchase")) {
					model.put("Sort", 2);
					notPurchased.add(model);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void loadRewards(JSONObject response) {
		// Best apps come straight from the BestAppList array and are tagged Sort 0 in place.
		bestApps = AppUtils.jsonArrayToContentValues(response, "BestAppList");
		for (int j = 0; j < bestApps.size(); j++) {
			ContentValues app = bestApps.get(j);
			app.put("Sort", 0);
		}
		
		try {
			// TnkRet holds a JSON object encoded as a string, so it is parsed a second time before
			// its list array is read. If TnkRet is missing or is not valid JSON, the JSONException
			// is caught and tnkList keeps its previous contents.
			JSONObject tnkRet = new JSONObject(response.getString("TnkRet"));
			tnkList = AppUtils.jsonArrayToContentValues(tnkRet,"list");
			
			for(int i =0; i < tnkList.size(); i++) {
				ContentValues item = tnkList.get(i);
				item.put("Sort",9);
				// payout copies pnt_amt as a float, so tnk rows use the same payout key as igaw
				// rows; a missing pnt_amt stores null.
				item.put("payout",item.getAsFloat("pnt_amt"));
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The igaw rows are read even when the tnk step fails, because that exception is caught
		// above.
		igawList = AppUtils.jsonArrayToContentValues(response,"IGAWRet");
		for(int j =0;j < igawList.size(); j++) {
			ContentValues item = igawList.get(j);
			item.put("Sort",17);
			// Here payout comes from RewardQuantity; for example, a RewardQuantity of 50 gives a
			// payout of 50.0.
			item.put("payout",item.getAsFloat("RewardQuantity"));
		}

	}
}
