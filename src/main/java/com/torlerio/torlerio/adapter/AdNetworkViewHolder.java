/*
 * Caches one ad-network row's icon, title and kind views so getView finds them only once per
 * inflated row.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AdNetworkViewHolder {
	public ImageView icon ;
	public TextView title;
    public TextView kind;
	
	final AdNetworkAdapter adapter;
    AdNetworkViewHolder(AdNetworkAdapter adapter) {
		this.adapter = adapter;
	}		
}
