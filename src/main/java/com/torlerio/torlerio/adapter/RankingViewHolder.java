/*
 * Keeps a ranking row's icon, name, amount and rank views for reuse by RankingAdapter.
 */
package com.torlerio.torlerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RankingViewHolder 
{

	public ImageView icon;
	public TextView name;
	public TextView earn;
	public TextView rank;
	
	final RankingAdapter adapter;

	RankingViewHolder(RankingAdapter adapter) 
	{
		this.adapter = adapter;
	}
	
}
