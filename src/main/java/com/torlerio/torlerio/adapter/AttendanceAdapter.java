/*
 * Feeds a list of ten rows, each showing its position number from 0 to 9. The rows hold nothing
 * but the IDs AttendanceItem hands out, and views are recycled through an AttendanceViewHolder
 * kept in each view's tag.
 */
package com.torlerio.torlerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List<AttendanceItem> items = new ArrayList<AttendanceItem>();
	
	public AttendanceAdapter(Context context) 
	{
		inflater = LayoutInflater.from(context);
		// The row count is fixed at ten here, and nothing adds or removes items later.
		for (int i=0; i<10; i++)
			items.add(new AttendanceItem());
	}
	
	@Override
	public int getCount() 
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		// Returns the position itself, not the AttendanceItem.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		// IDs come from a counter shared by every AttendanceItem, so a second adapter in the same
		// process gets IDs 10 to 19 rather than 0 to 9.
		return items.get(position).getItemId();
	}

	@Override
	public boolean hasStableIds() 
	{
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		AttendanceViewHolder holder;
        if (convertView == null) 
        {
            holder = new AttendanceViewHolder(this);
            
            convertView = inflater.inflate(R.layout.attendance_item, parent, false);
            
            holder.label = (TextView) convertView.findViewById(R.id.txtNumber);
            
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (AttendanceViewHolder) convertView.getTag();
        }
        
        holder.label.setText(String.valueOf(position));
        
        return convertView;
	}
}
