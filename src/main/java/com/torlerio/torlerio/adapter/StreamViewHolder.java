/*
 * Keeps a stream row's icon, name, status and date views for reuse by StreamAdapter.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StreamViewHolder 
{

	public ImageView icon;
	public TextView name;
	public TextView status;
	public TextView date;
	
	final StreamAdapter adapter;

	StreamViewHolder(StreamAdapter adapter) 
	{
		this.adapter = adapter;
	}
	
}
