/*
 * Binds coupon rows, each a ContentValues, to coupon views. getView inflates or reuses a view and
 * keeps its parts in a CouponViewHolder. For rows with STATUS 1 and REFUND_TYPE 3 to 13, it shows
 * EXTRA_DATA1 and has applyCouponStyle choose the logo, background, pattern and text colour.
 * Counting and reading go through the data list, not ArrayAdapter's own list. The holder field is
 * shared by both methods, so applyCouponStyle styles whichever view getView set up last and must
 * run right after that assignment.
 */
package com.torlerio.torlerio.adapter;

import android.content.ContentValues;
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

public class CouponAdapter extends ArrayAdapter<String>
{
	int layout;
    ArrayList<ContentValues> data;
    LayoutInflater inflater;
    Context context;
    List<WeakReference<View>> viewRefs = new ArrayList<WeakReference<View>>();
	/**
	 * Set on every getView call and read by applyCouponStyle, so it always refers to the view
	 * bound most recently.
	 */
	CouponViewHolder holder;
	
    public CouponAdapter(Context context, int layout, ArrayList<ContentValues> data) 
    {
        // No items are handed to ArrayAdapter, so its internal list stays empty and the overrides
        // below supply the count and the views.
        super(context, layout);
                
        this.context = context;
        this.layout = layout;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }
    
	@Override
	public int getCount() 
	{
		// A null list counts as zero rows.
		return (data==null) ? 0 : data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
        if (convertView == null) 
        {
        	if (convertView == null) 
        	{
        		convertView = inflater.inflate(layout, null);
            }
       
            holder = new CouponViewHolder(this);
            holder.colorView = (ImageView) convertView.findViewById(R.id.img_coupon_color);
            holder.patternView = (ImageView) convertView.findViewById(R.id.img_coupon_pattern);
            holder.logoView = (ImageView) convertView.findViewById(R.id.img_coupon_logo);
            holder.textView = (TextView) convertView.findViewById(R.id.txt_coupon);
            convertView.setTag(holder);
        } 
        else 
        {
        	holder = (CouponViewHolder) convertView.getTag();
        }

        ContentValues row = data.get(position);
        
        // STATUS must be present, because getAsInteger returns null for a missing key and unboxing
        // it for the switch throws NullPointerException. Rows with any other status leave the
        // view's text and images as the previously bound row left them.
        switch( row.getAsInteger("STATUS") )
		{
			case 1 :
				// The first branch takes types 3, 4 and 5, and the second takes 6 to 13 inclusive.
				// Both do the same, so type 9 shows EXTRA_DATA1 styled with coupon_logo_steam,
				// while 2 or 14 match neither and change nothing.
				if (row.getAsInteger("REFUND_TYPE") == 3 || row.getAsInteger("REFUND_TYPE") == 4 || row.getAsInteger("REFUND_TYPE") == 5) 
				{
					holder.textView.setText(row.getAsString("EXTRA_DATA1"));
					applyCouponStyle(row.getAsInteger("REFUND_TYPE"));
				}			
				else if (row.getAsInteger("REFUND_TYPE") >= 6 && row.getAsInteger("REFUND_TYPE") <= 13) 
				{
					holder.textView.setText(row.getAsString("EXTRA_DATA1"));
					applyCouponStyle(row.getAsInteger("REFUND_TYPE"));
				}							
				break;
		}

        return convertView;
	}

	/**
	 * Each case sets all three images and the text colour together, so a reused view switching
	 * between these types keeps no part of the old style. The low pattern always comes with
	 * coupon_two text, and the middle and high patterns with coupon_one.
	 */
	private void applyCouponStyle(int refundType)
	{
		switch (refundType)
		{
			case 3:
				holder.logoView.setImageResource(R.drawable.coupon_logo_culture);
				holder.colorView.setImageResource(R.drawable.coupon_white_low);
				holder.patternView.setImageResource(R.drawable.coupon_low);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_two));
				break;
	
			case 4:
				// Differs from case 3 only in its logo.
				holder.logoView.setImageResource(R.drawable.coupon_logo_happy);
				holder.colorView.setImageResource(R.drawable.coupon_white_low);
				holder.patternView.setImageResource(R.drawable.coupon_low);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_two));
				break;
	
			case 5:
				// Uses the yellow background with the same low pattern and text colour as cases 3
				// and 4.
				holder.logoView.setImageResource(R.drawable.coupon_logo_teencash);
				holder.colorView.setImageResource(R.drawable.coupon_yellow_low);
				holder.patternView.setImageResource(R.drawable.coupon_low);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_two));
				break;
	
			/**********************************************************
			 *	GIFTCARD
			 */
			case 6:
				// xbox
				holder.logoView.setImageResource(R.drawable.coupon_logo_xbox);
				holder.colorView.setImageResource(R.drawable.coupon_green_middle);
				holder.patternView.setImageResource(R.drawable.coupon_middle);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_one));
				break;
	
			case 7:
				// psn
				holder.logoView.setImageResource(R.drawable.coupon_logo_psn);
				holder.colorView.setImageResource(R.drawable.coupon_black_high);
				holder.patternView.setImageResource(R.drawable.coupon_high);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_one));
				break;
	
			case 8:
				// google
				holder.logoView.setImageResource(R.drawable.coupon_logo_google);
				// Cases 8 and 12 set identical resources.
				holder.colorView.setImageResource(R.drawable.coupon_black_high);
				holder.patternView.setImageResource(R.drawable.coupon_high);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_one));
				break;
	
			case 9:
				// steam
				holder.logoView.setImageResource(R.drawable.coupon_logo_steam);
				holder.colorView.setImageResource(R.drawable.coupon_black_high);
				holder.patternView.setImageResource(R.drawable.coupon_high);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_one));
				break;
	
			case 10:
				// facebook
				holder.logoView.setImageResource(R.drawable.coupon_logo_fb);
				holder.colorView.setImageResource(R.drawable.coupon_blue_middle);
				holder.patternView.setImageResource(R.drawable.coupon_middle);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_one));
				break; 
				
			case 11:
			// itunes - white background
				holder.logoView.setImageResource(R.drawable.coupon_logo_itunes);
				holder.colorView.setImageResource(R.drawable.coupon_white_low);
				holder.patternView.setImageResource(R.drawable.coupon_low);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_two));
				break;
			case 12:
				// google play - black background
				holder.logoView.setImageResource(R.drawable.coupon_logo_google);
				holder.colorView.setImageResource(R.drawable.coupon_black_high);
				holder.patternView.setImageResource(R.drawable.coupon_high);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_one));
				break;
			case 13:
				// lol
				holder.logoView.setImageResource(R.drawable.coupon_logo_lol);
				holder.colorView.setImageResource(R.drawable.coupon_white_low);
				holder.patternView.setImageResource(R.drawable.coupon_low);
				holder.textView.setTextColor(context.getResources().getColor(R.color.coupon_two));
				break;
			// Any other type changes nothing, leaving the view's previous images and colour.
			default:
				break;
		}
	}
}
