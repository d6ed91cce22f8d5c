/*
 * Caches one menu row's icon, badge and title, filled by MenuAdapter when it inflates a row.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {
	public ImageView icon ;
	public ImageView badge;
	public TextView title;
	
	final MenuAdapter adapter;
	MenuViewHolder(MenuAdapter adapter) {
		this.adapter = adapter;
	}		
}
