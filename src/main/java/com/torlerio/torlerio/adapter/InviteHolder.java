/*
 * Caches one invite row's picture, name and date views in the row's tag.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InviteHolder {

	final InviteAdapter adapter;
	InviteHolder(InviteAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView icon;
	public TextView name;
	public TextView status;
}
