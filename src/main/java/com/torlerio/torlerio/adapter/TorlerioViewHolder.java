/*
 * Holds one row's icon, title, subtitle and click wrapper; TorlerioListAdapter fills these fields
 * only when its layout is lucky_torlerio_item.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TorlerioViewHolder {
	ImageView icon ;
	TextView title;
	TextView subtitle;
    RelativeLayout wrap;
	
	final TorlerioListAdapter adapter;
	TorlerioViewHolder(TorlerioListAdapter adapter) {
		this.adapter = adapter;
	}
}
