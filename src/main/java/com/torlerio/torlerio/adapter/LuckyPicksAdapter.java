/*
 * Shows a fixed array of strings as rows that each pair the string with the same lucky icon,
 * inflating each row once and caching its views in a LuckyPicksViewHolder kept as the view's tag.
 */
package com.torlerio.torlerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerio.torlerio.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LuckyPicksAdapter extends ArrayAdapter<String> {
	List<WeakReference<View>> views = new ArrayList<WeakReference<View>>();
	
	LayoutInflater inflater;
	int layoutId;
	Context     context;
	String[]    items;
	
	public LuckyPicksAdapter(Context context, int layoutId, String[] items) {
		super(context, layoutId);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}	
	
	public int getCount() {
		return items == null ? 0 : items.length;
	}
	
	public View getView( int position, View convertView, ViewGroup parent) {
		View v = convertView;
		LuckyPicksViewHolder holder;
			
		if (v == null) {
			if (v == null) {
				v = inflater.inflate(layoutId, null);
			}
			holder = new LuckyPicksViewHolder(this);
			
			// Icon and title are looked up only for luckypicks_item, so the binding below needs
			// layoutId to be that layout.
			if(layoutId == R.layout.luckypicks_item){
				holder.icon = (ImageView)v.findViewById(R.id.img_icon);
				holder.title = (TextView)v.findViewById(R.id.txt_title);
			}
			
			v.setTag(holder);
		}
		else
			holder = (LuckyPicksViewHolder)v.getTag();
		
		holder.icon.setFocusable(false);
		holder.title.setFocusable(false);
		
		holder.title.setText(items[position]);
        // The icon is set on every bind, so every row shows the same drawable whatever its text.
        holder.icon.setImageResource(R.drawable.lucky_icon);
		return v;
	}	
}
