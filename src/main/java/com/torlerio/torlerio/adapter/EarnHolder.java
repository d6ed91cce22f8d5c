/*
 * Caches one earning row's icon, title, date and amount views in the row's tag.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EarnHolder {

	final EarnAdapter adapter;
	EarnHolder(EarnAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView icon;
	public TextView title;
	public TextView day;
	public TextView earned;
}
