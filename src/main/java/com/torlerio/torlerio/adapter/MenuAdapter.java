/*
 * Shows the side-menu entries from a string array, pairing each title with an icon picked by
 * comparing the title against the app's localized menu strings. getView inflates a row once,
 * caches its icon, title and badge in a MenuViewHolder kept as the view's tag, then hands the
 * title to setMenuIcon.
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

public class MenuAdapter extends ArrayAdapter<String> {
	List<WeakReference<View>> views = new ArrayList<WeakReference<View>>();
	
	LayoutInflater inflater;
	int layoutId;
	Context     context;
	String[]    items;
	/**
	 * Unlike the other adapters the holder is a field, overwritten on every getView call, so it
	 * only refers to the row being bound at that moment.
	 */
	MenuViewHolder holder;
	
	public MenuAdapter(Context context, int layoutId, String[] items) {
		super(context, layoutId);
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}	
	
	/**
	 * The superclass holds no items, so the count comes from this array; a null array gives zero
	 * rows.
	 */
	public int getCount() {
		return items == null ? 0 : items.length;
	}
	
	public View getView( int position, View convertView, ViewGroup parent) {
		View v = convertView;
			
		if (v == null) {
			v = inflater.inflate(layoutId, null);
			holder = new MenuViewHolder(this);
			
            holder.icon = (ImageView)v.findViewById(R.id.imgIcon);
            holder.title = (TextView)v.findViewById(R.id.txtTitle);
            holder.badge = (ImageView)v.findViewById(R.id.imgBadge);
			
			v.setTag(holder);
		}
		else
			holder = (MenuViewHolder)v.getTag();
		
		holder.icon.setFocusable(false);
		holder.title.setFocusable(false);
		
		holder.title.setText(items[position]);
        // The badge view is passed along so each recognised title can hide it.
        setMenuIcon(items[position],holder.icon,holder.badge);
		return v;
	}
    /**
     * Each comparison reads the string resource again, so titles built from the same resources
     * match in any locale; for example, a title equal to R.string.faq gets the FAQ icon and a
     * hidden badge. All eleven matches hide the badge; a title matching none leaves icon and badge
     * as the recycled row had them.
     */
    private void setMenuIcon(String itemTitle, ImageView menuIcon,ImageView menuBadge){
        if(itemTitle.equals(context.getResources().getString(R.string.notice))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_notice);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.earn))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_money);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.exchage))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_exchange);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.invite))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_invite);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.premium))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_premium);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.rank))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_ranking);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.tutorial))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_tuto);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.faq))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_faq);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.marketrate))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_rateus);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.facebookpage))){
            menuBadge.setVisibility(View.GONE);
            menuIcon.setBackgroundResource(R.drawable.menu_ic_facebook);
        }
        else if(itemTitle.equals(context.getResources().getString(R.string.setting))){
            menuBadge.setVisibility(View.GONE);
            // Comparisons stop at the first match, so two resources with identical text both get
            // the earlier case's icon.
            menuIcon.setBackgroundResource(R.drawable.menu_ic_setting);
        }
    }


}
