/*
 * Handles the reply to the earned-list request that EarnedFragment makes on every resume. On
 * errorCode 0 it turns data.ListUserRserve into the fragment's items, then either shows the
 * empty-state image and text or fills the list through populateList. Any other code goes to
 * ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;

import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EarnedListCallback extends com.androidquery.callback.AjaxCallback<JSONObject>{

		  final EarnedFragment earnedFragment;
		  EarnedListCallback(EarnedFragment  frag){
			  earnedFragment = frag;
		  }
		  @Override
		  public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
				try { 		
    				// A null reply changes nothing, so the progress bar made visible in
    				// onCreateView keeps showing.
    				if(json != null)
					{
						if((json.getInt("errorCode") == 0))
						{
							try							
							{	
								JSONObject data = json.getJSONObject("data");
								earnedFragment.items = AppUtils.jsonArrayToContentValues(data, "ListUserRserve");
								// items is replaced on each success, so a list that has become
								// empty since the last visit switches back to the placeholder.
								if(earnedFragment.items.isEmpty()) 
								{
									// Set specific visuals when list is empty									
									earnedFragment.listView.setVisibility(View.GONE);
									earnedFragment.noneImage.setVisibility(View.VISIBLE);
									earnedFragment.noneText.setVisibility(View.VISIBLE);
									earnedFragment.progressBar.setVisibility(View.GONE);
								}
								else
									// Populate list with results
									earnedFragment.populateList();
							}
							catch(Exception e)
							{
								// A conversion or view failure here is only logged and leaves the
								// screen as it was.
								e.printStackTrace();
							}							
						}
						else
						{
							ReslutCode.handleResultCode(earnedFragment.getActivity(), json.getInt("errorCode"));	
						}
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();					
				}

		  }
		}
