/*
 * Lists payout requests, each a ContentValues row, with the request date, a status line colored by
 * STATUS, and the payout method from REFUND_TYPE with its icon, title and account details. getView
 * reuses a PayoutHolder kept in the row tag, and the icons are local drawables, so no image loader
 * is involved. Both switches change which of the name, id and error views are visible. For that
 * reason getView makes name and id visible before the switches, and every STATUS case sets the
 * error view.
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
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PayoutAdapter extends ArrayAdapter<String>{

	 
	Context context;
	/**
	 * Rows read by getView: EPOCH_WANT_DATE, WANT_PRICE, STATUS, ERROR_DESC, REFUND_TYPE and
	 * EXTRA_DATA1 to EXTRA_DATA3.
	 */
	ArrayList<ContentValues> items;
	int layoutRes;
    LayoutInflater inflater;
    List<WeakReference<View>> viewCache = new ArrayList<WeakReference<View>>();
    public PayoutAdapter(Context context, int layoutRes,ArrayList<ContentValues> items) {
        super(context, layoutRes);
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        
    }

	@Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

	@Override
    public View getView(int position, View view, ViewGroup parent) {
		// The holder is created once per inflated view and read back from the tag afterwards.
		PayoutHolder hold;
		if(view == null) {
			view = inflater.inflate(layoutRes, null);
			hold = new PayoutHolder(this);
			hold.icon = (ImageView) view.findViewById(R.id.imgIcon);
			hold.title = (TextView) view.findViewById(R.id.txtTitle);
			hold.state = (TextView) view.findViewById(R.id.txtState);
			hold.date = (TextView) view.findViewById(R.id.txtDate);
			hold.id = (TextView) view.findViewById(R.id.txtId);
			hold.name = (TextView) view.findViewById(R.id.txtName);
			hold.error = (TextView) view.findViewById(R.id.txtError);
			view.setTag(hold);
		}else{
			hold = (PayoutHolder) view.getTag(); 
		}
		
		// Keeps the icon and the title from taking focus, so the row stays the list's click
		// target.
		hold.icon.setFocusable(false);
		hold.title.setFocusable(false);
		// Reset because the REFUND_TYPE cases hide name and id. Without it, a row recycled from a
		// gift card payout would keep them hidden when it shows a bank transfer.
		hold.name.setVisibility(View.VISIBLE);
		hold.id.setVisibility(View.VISIBLE);
		ContentValues item = items.get(position);
		
		// EPOCH_WANT_DATE must be a decimal number; a parse failure is not caught and leaves
		// getView.
		hold.date.setText(TimeUtils.formatDateTime(context,Long.parseLong(item.getAsString("EPOCH_WANT_DATE")), 2));
		// Unboxed, so WANT_PRICE must be present; the same amount is formatted into every status
		// string.
		float amount = item.getAsFloat("WANT_PRICE");
		
		// STATUS picks the status string, its color and whether the error line shows. A value
		// other than 0, 1 or 2 leaves all three as the recycled row had them.
		switch(item.getAsInteger("STATUS")){
		case 0 : // 진행 중
				hold.state.setText(context.getString(R.string.payout_request, CurrencyFormatter.formatPrice(context, amount)));
				hold.state.setTextColor(context.getResources().getColor(R.color.exchaging));
				hold.error.setVisibility(View.GONE);
				break;
		case 1: //  완료 
				if (item.getAsInteger("REFUND_TYPE") >= 3)
				{
					hold.state.setText(context.getString(R.string.payout_done, CurrencyFormatter.formatPrice(context, amount)));
				}
				else
				{
					hold.state.setText(context.getString(R.string.payout_done, CurrencyFormatter.formatPrice(context, amount)));
				}
				hold.state.setTextColor(context.getResources().getColor(R.color.exchage_complete));
				hold.error.setVisibility(View.GONE);
				break;
		case 2: //  취소 
				hold.state.setText(context.getString(R.string.payout_error, CurrencyFormatter.formatPrice(context, amount)));
				hold.state.setTextColor(context.getResources().getColor(R.color.exchage_error));
				// The error reason shows only for status 2, with a leading space.
				hold.error.setText(" " + item.getAsString("ERROR_DESC"));
				hold.error.setVisibility(View.VISIBLE);
				break;
		}
		
		// REFUND_TYPE picks the icon, the title and which detail lines remain. Types 0 and 2 show
		// one id line, 1 shows both lines, 3 to 13 hide both, and any other value keeps the
		// recycled icon and title.
		switch(item.getAsInteger("REFUND_TYPE")){
		case 0:
				hold.icon.setImageResource(R.drawable.payout_paypal);
				hold.title.setText(context.getResources().getString(R.string.paypal_order));
				hold.name.setVisibility(View.GONE);
				// The label string and EXTRA_DATA1 are joined with no separator.
				hold.id.setText(context.getString(R.string.paypal_id) + item.getAsString("EXTRA_DATA1"));
				break;
		case 1:
				hold.icon.setImageResource(R.drawable.payout_bank);
				hold.title.setText(context.getResources().getString(R.string.bank_transfer));
				// Example: EXTRA_DATA1 "A", EXTRA_DATA2 "B" and EXTRA_DATA3 "C" give "<account
				// number label>: A B" and "<account name label>: C".
				hold.id.setText(context.getResources().getString(R.string.txt_account_num) + ": " + item.getAsString("EXTRA_DATA1") +" " + item.getAsString("EXTRA_DATA2"));
				hold.name.setText(context.getString(R.string.txt_account_name) + ": " + item.getAsString("EXTRA_DATA3"));				
				break;
		case 2:
				hold.icon.setImageResource(R.drawable.payout_amazon);
				hold.title.setText(context.getResources().getString(R.string.amazon));
				hold.id.setText(context.getString(R.string.email) + item.getAsString("EXTRA_DATA1"));
				hold.name.setVisibility(View.GONE);
				break;
		case 3:
				hold.icon.setImageResource(R.drawable.payout_culture);
				hold.title.setText(context.getResources().getString(R.string.cultureland));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
		case 4:
				hold.icon.setImageResource(R.drawable.payout_happy);
				hold.title.setText(context.getResources().getString(R.string.happymoney));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
		case 5:
				hold.icon.setImageResource(R.drawable.payout_teencash);
				hold.title.setText(context.getResources().getString(R.string.teencash));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
		case 6:
				hold.icon.setImageResource(R.drawable.payout_xbox);
				hold.title.setText(context.getResources().getString(R.string.xbox_giftcard));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
		case 7:
				hold.icon.setImageResource(R.drawable.payout_psn);
				hold.title.setText(context.getResources().getString(R.string.playstation_giftcard));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
		case 8:
				hold.icon.setImageResource(R.drawable.payout_google);
				hold.title.setText(context.getResources().getString(R.string.googleplay_giftcards));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
		case 9:
				hold.icon.setImageResource(R.drawable.payout_steam);
				hold.title.setText(context.getResources().getString(R.string.steam_giftcard));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
		case 10:
				hold.icon.setImageResource(R.drawable.payout_fb);
				hold.title.setText(context.getResources().getString(R.string.facebook_giftcard));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
		case 11:
				hold.icon.setImageResource(R.drawable.exchange_itunes);
				hold.title.setText(context.getResources().getString(R.string.itunes_giftcard));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
				
		// Types 8 and 12 show the same icon and title.
		case 12:
				hold.icon.setImageResource(R.drawable.payout_google);				
				hold.title.setText(context.getResources().getString(R.string.googleplay_giftcards));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;
				
		case 13:
				hold.icon.setImageResource(R.drawable.payout_lol);				
				hold.title.setText(context.getResources().getString(R.string.lol_giftcard));
				hold.id.setVisibility(View.GONE);
				hold.name.setVisibility(View.GONE);
				break;				
		}
			
		return view;
	}

}
