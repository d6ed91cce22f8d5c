/*
 * Shows a single-choice list of strings, each row a label with a radio button. The checked row is
 * tracked by selectedPos and its text by the static selected field. An OptionClickListener
 * attached on each bind updates both and redraws the list.
 */
package com.torlerio.torlerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.torlerio.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends ArrayAdapter {
	
	 
	Context context;
		
	String[] items;
	int layoutRes;
    LayoutInflater inflater;
    List<WeakReference<View>> viewCache = new ArrayList<WeakReference<View>>();
    /**
     * Static, so it is shared by every OptionAdapter and is reset to the first item whenever one
     * is constructed.
     */
    public static String selected;
    int selectedPos = 0;
    OptionHolder holder;
    
    public OptionAdapter(Context context, int layoutRes,String[] text) {
        super(context, layoutRes);
        // Needs at least one item; an empty array throws ArrayIndexOutOfBoundsException here.
        selected = text[0];
    	this.context = context;
        this.layoutRes = layoutRes;
        this.items = text;
        this.inflater = LayoutInflater.from(context);
    }

	public String getSelected(){
		return selected;
	}
	
	public String getItemText(int position) {
		return items[position].toString();
	}

	@Override
	public int getCount() {		
		return items == null ? 0 : items.length;
	}

	@Override
    public Object getItem(int position) {
        return getItemText(position);
    }

	@Override
    public View getView(final int position, View view, ViewGroup parent) {
		
		
		if(view == null) {
			if(view == null) {	
				view = inflater.inflate(layoutRes, null);
			}			
			holder = new OptionHolder(this);	
			holder.label = (TextView) view.findViewById(R.id.txtEarn);
			holder.radio = (RadioButton) view.findViewById(R.id.btnRadio);
			holder.layout = (RelativeLayout) view.findViewById(R.id.layoutFirst);
			holder.label.setFocusable(false);
			holder.radio.setFocusable(false);
			holder.layout.setFocusable(false);
			view.setTag(holder);
		}else{
			
			holder = (OptionHolder) view.getTag(); 
		}		
	
		// A new listener on each bind carries the row's current position, so a recycled row
		// reports its new position.
		holder.layout.setOnClickListener(new OptionClickListener(this,position));
			
		
		// Only the row at selectedPos is checked; every other row, recycled or not, is unchecked
		// here.
		if (position == selectedPos) {
			holder.radio.setChecked(true);
		}else{
			holder.radio.setChecked(false);
		}
		
		holder.label.setText(items[position]);
				
		return view;
	}

   
}
