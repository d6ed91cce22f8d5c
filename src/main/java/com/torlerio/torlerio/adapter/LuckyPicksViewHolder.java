/*
 * Caches one lucky-picks row's icon and title so getView looks them up only once per inflated row.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LuckyPicksViewHolder {
	public ImageView icon ;
	public TextView title;
	
	final LuckyPicksAdapter adapter;
	LuckyPicksViewHolder(LuckyPicksAdapter adapter) {
		this.adapter = adapter;
	}		
}
