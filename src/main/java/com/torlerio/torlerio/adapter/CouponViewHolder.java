/*
 * Holds the four child views of one coupon row so CouponAdapter looks them up once per inflated
 * view.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder
{
	public ImageView colorView;
	public ImageView patternView;
	public ImageView logoView;
	public TextView textView;

	final CouponAdapter adapter;

	CouponViewHolder(CouponAdapter adapter)
	{
		this.adapter = adapter;
	}
}
