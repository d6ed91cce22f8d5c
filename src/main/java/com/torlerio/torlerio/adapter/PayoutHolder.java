/*
 * Caches one payout row's icon and six text views, so recycled rows skip findViewById lookups.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PayoutHolder {

	final PayoutAdapter adapter;
	PayoutHolder(PayoutAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView icon;
	public TextView title;
	public TextView date;
	public TextView state;
	public TextView name;
	public TextView id;
	public TextView error;
}
