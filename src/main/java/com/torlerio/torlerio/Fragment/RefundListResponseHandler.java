/*
 * Fills CouponListFragment from the refund-list reply. It stores the full parsed list and builds
 * the usable subset, then either attaches a CouponAdapter over that subset or shows the
 * empty-state views, and finally hides the progress bar. Non-zero errorCodes go to
 * ReslutCode.handleResultCode.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.Auth.ReslutCode;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.CouponAdapter;
import com.torlerio.torlerio.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class RefundListResponseHandler extends AjaxCallback<JSONObject> {

	final CouponListFragment fragment;

	RefundListResponseHandler(final CouponListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		try {
			// The HTTP status is not consulted here; a null body does nothing, which leaves the
			// progress bar showing.
			if (json != null) {
				if (json.getInt("errorCode") == 0) {
					try {
						JSONObject jsonData = json.getJSONObject("data");
						fragment.refundList = AppUtils.jsonArrayToContentValues(
								jsonData, "ListUserRefund");
						fragment.usableRefundList = new ArrayList<>();
						// Emptiness is judged on the full list, so if every entry is filtered out,
						// the adapter is set over an empty subset and the empty-state views stay
						// hidden.
						if (!fragment.refundList.isEmpty()) {
							// Only refunds of types other than 0, 1 and 2 with status 1 are listed
							for (int i = 0; i < fragment.refundList.size(); i++) {
								ContentValues cv = fragment.refundList.get(i);
								// Example: the entries (type 3, status 1), (type 1, status 1) and
								// (type 4, status 0) keep only the first. A missing REFUND_TYPE or
								// STATUS unboxes null and throws; the exception is caught below,
								// before the progress bar is hidden.
								if (cv.getAsInteger("REFUND_TYPE") != 0
										&& cv.getAsInteger("REFUND_TYPE") != 1
										&& cv.getAsInteger("REFUND_TYPE") != 2) {
									if (cv.getAsInteger("STATUS") == 1) {
										fragment.usableRefundList.add(cv);
									}
								}
							}
							fragment.noneText.setVisibility(View.GONE);
							fragment.noneImage.setVisibility(View.GONE);
							fragment.adapter = new CouponAdapter(
									fragment.getActivity(),
									R.layout.coupon_item,
									fragment.usableRefundList);
							fragment.listView.setDivider(null);
							fragment.listView.setAdapter(fragment.adapter);
						}
						else {
							fragment.listView.setVisibility(View.GONE);
							fragment.noneImage.setVisibility(View.VISIBLE);
							fragment.noneText.setVisibility(View.VISIBLE);
						}
						fragment.progressBar.setVisibility(View.GONE);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					ReslutCode.handleResultCode(fragment.getActivity(),
							json.getInt("errorCode"));
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
