/*
 * Shows a list of ad-network names, each row with the name as title plus an icon and a kind label
 * chosen by matching that name. getView inflates a row once, caches its child views in an
 * AdNetworkViewHolder kept as the view's tag, and reuses them when the list hands back a recycled
 * view.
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

public class AdNetworkAdapter extends ArrayAdapter<String> {
	List<WeakReference<View>> views = new ArrayList<WeakReference<View>>();
	
	LayoutInflater inflater;
	int layoutId;
	Context     context;
	ArrayList<String> items;
	
	public AdNetworkAdapter(Context context, int layoutId, ArrayList<String> items) {
		super(context, layoutId);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The superclass was built without items, so the count comes from this list; a null list
	 * yields zero rows.
	 */
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	public View getView( int position, View convertView, ViewGroup parent) {
		View v = convertView;
        AdNetworkViewHolder holder;
			
		if (v == null) {
			if (v == null) {
				v = inflater.inflate(layoutId, null);
			}
			holder = new AdNetworkViewHolder(this);
			
			holder.icon = (ImageView)v.findViewById(R.id.img_icon);
			holder.title = (TextView)v.findViewById(R.id.txt_title);
            holder.kind = (TextView)v.findViewById(R.id.txtKind);
			
			v.setTag(holder);
		}
		else
			holder = (AdNetworkViewHolder)v.getTag();
		
		// Children are kept non-focusable so the row itself takes focus and item clicks.
		holder.icon.setFocusable(false);
		holder.title.setFocusable(false);
		
		holder.title.setText(items.get(position).toString());
        setNetworkIcon(items.get(position).toString(),holder.icon,holder.kind);
		return v;
	}
    /**
     * Matches the name exactly and case-sensitively; a name fitting none of the three cases
     * changes nothing, so a recycled row keeps the icon and kind text it last showed.
     */
    private void setNetworkIcon(String item,ImageView icon,TextView kind){
        if(item.equals("LanraNia")){
            icon.setBackgroundResource(R.drawable.other_icon_sonic);
            kind.setText(context.getResources().getString(R.string.cpi_ad));

        }else if(item.equals("METAPS")){
            icon.setBackgroundResource(R.drawable.other_icon_metaps);
            kind.setText(context.getResources().getString(R.string.cpi_ad));

        }else if(item.equals("RADIUM ONE")){
            icon.setBackgroundResource(R.drawable.other_icon_radium);
            kind.setText(context.getResources().getString(R.string.cpi_ad));

        }
    }
}
