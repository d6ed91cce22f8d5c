/*
 * Receives the AQuery response for the refund-history request and writes the result into
 * ExchangeHistoryFragment. When errorCode is 0 it turns data.ListUserRefund into ContentValues in
 * refundItems and either shows the list or switches to the empty-state views. Any other errorCode
 * goes to ReslutCode.handleResultCode with the activity. A null json does nothing, so the progress
 * bar stays visible.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RefundListCallback extends AjaxCallback<JSONObject>
{
  final ExchangeHistoryFragment fragment;

  RefundListCallback(ExchangeHistoryFragment exchangeHistoryFragment)
  {
    super();
    this.fragment = exchangeHistoryFragment;
  }

  @Override
  public void callback(String url, JSONObject json, AjaxStatus status)
  {
    try
    {
      if (json != null)
      {
        // getInt throws JSONException if errorCode is missing or not a number; the outer catch
        // only logs it and the views stay as they were.
        if (json.getInt("errorCode") == 0)
        {
          try
          {
            // A missing data object or ListUserRefund key, or any other failure in this block, is
            // caught by the inner catch, which only logs it.
            JSONObject data = json.getJSONObject("data");
            this.fragment.refundItems = AppUtils.jsonArrayToContentValues(data, "ListUserRefund");
            // A null result from jsonArrayToContentValues would throw here and end in the inner
            // catch, with the progress bar still showing.
            if (!this.fragment.refundItems.isEmpty())
            {
              this.fragment.showList();
              return;
            }
            // For an empty result the list is hidden and the none image and text take its place.
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.noneText.setVisibility(View.VISIBLE);
            this.fragment.noneImage.setVisibility(View.VISIBLE);
            this.fragment.progressBar.setVisibility(View.GONE);
            return;
          }
          catch (Exception e)
          {
            e.printStackTrace();
            return;
          }
        }
        // errorCode is read a second time here and passed to the shared handler together with the
        // fragment's activity.
        ReslutCode.handleResultCode(this.fragment.getActivity(), json.getInt("errorCode"));
        return;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
