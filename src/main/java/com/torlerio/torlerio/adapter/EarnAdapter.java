package com.torlerio.torlerio.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.TimeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the earnings history list. Rows come from the items list, not from the
 * ArrayAdapter's own storage, so getCount and getView both read items directly.
 */
public class EarnAdapter extends ArrayAdapter<String>{

	 
	Context context;
	ArrayList<ContentValues> items;
	int layoutRes;
    LayoutInflater inflater;
    private g_2 loader;
    private com.c.a.b.j loaderConfig;
    List<WeakReference<View>> viewCache = new ArrayList<WeakReference<View>>();
    private d_2 thumbOptions;
    private d_2 iconOptions;
    private d_2 radiumOptions;
    private d_2 sonicOptions;
    private d_2 metapsOptions;
    private d_2 vungleOptions;
    private d_2 inviteOptions;
    private d_2 facebookOptions;
    private d_2 googleOptions;
    private d_2 marketOptions;
    private d_2 lockscreenOptions;
    private d_2 attendanceOptions;
    
    /**
     * The items list is kept by reference. Changes to it show up after notifyDataSetChanged. A
     * null list gives an empty adapter.
     */
    public EarnAdapter(Context context, int layoutRes,ArrayList<ContentValues> items) {
        super(context, layoutRes);
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        initImageOptions();
    }
	
	/**
	 * Builds the loader configuration and every display option set once per adapter, so getView
	 * only has to pick one.
	 */
	private void initImageOptions()
    {
        File cacheDir = new File(Environment.getExternalStorageDirectory(),
                                 "UniversalImageLoader/Cache");

        // Sets options for Bitmap Rendeing
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder rounds a sample size of 3 down to 2. A 512x256 thumbnail therefore decodes
        // at 256x128, using a quarter of the memory. Every option set below shares these options.
        options.inSampleSize = 3;
        options.inScaled = true;

        // Loader configuration with its disk cache in the external storage folder above
        loaderConfig = new com.c.a.b.l(context).a(5)
                                               .b(1)
                                               .a()
                                               .a(new com.c.a.a.b.a.b(21 * 1024 * 1024))
                                               .c(21 * 1024 * 1024)
                                               .d(99)
                                               .a(new com.c.a.a.a.a.b(cacheDir))
                                               .b()
                                               .c();

        // Used only for rows with a thumbnail URL. All three drawable slots show loading_small.
        thumbOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.loading_small)
                                                       .c(R.drawable.loading_small)
                                                       .d(1)
                                                       .a(true)
                                                       .b(true)
                                                       .a(options)
                                                       .a();

        // The generic set, also used as the fallback for codes that have no dedicated icon.
        iconOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.whafficon)
                                                      .c(R.drawable.whafficon)
                                                      .d(1)
                                                      .a(true)
                                                      .b(true)
                                                      .a(options)
                                                      .a();

        // From here on, the sets differ only in the drawable passed second. Each one matches one
        // company or price code branch in getView.
        radiumOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.other_icon_radium)
                                                        .c(R.drawable.whafficon)
                                                        .d(1)
                                                        .a(true)
                                                        .b(true)
                                                        .a(options)
                                                        .a();

        sonicOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.other_icon_sonic)
                                                       .c(R.drawable.whafficon)
                                                       .d(1)
                                                       .a(true)
                                                       .b(true)
                                                       .a(options)
                                                       .a();

        metapsOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.other_icon_metaps)
                                                        .c(R.drawable.whafficon)
                                                        .d(1)
                                                        .a(true)
                                                        .b(true)
                                                        .a(options)
                                                        .a();

        inviteOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.invite_icon_share)
                                                        .c(R.drawable.whafficon)
                                                        .d(1)
                                                        .a(true)
                                                        .b(true)
                                                        .a(options)
                                                        .a();

        facebookOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.facebookicon)
                                                          .c(R.drawable.whafficon)
                                                          .d(1)
                                                          .a(true)
                                                          .b(true)
                                                          .a(options)
                                                          .a();
                                                          
       googleOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.googleicon)
                                                          .c(R.drawable.whafficon)
                                                          .d(1)
                                                          .a(true)
                                                          .b(true)
                                                          .a(options)
                                                          .a();
                                                          
            marketOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.marketicon)
                                                          .c(R.drawable.whafficon)
                                                          .d(1)
                                                          .a(true)
                                                          .b(true)
                                                          .a(options)
                                                          .a();    
                                                          
          lockscreenOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.earned_lockscreen)
                                                          .c(R.drawable.whafficon)
                                                          .d(1)
                                                          .a(true)
                                                          .b(true)
                                                          .a(options)
                                                          .a();
			
		  attendanceOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.earned_dailycheck)
                                                          .c(R.drawable.whafficon)
                                                          .d(1)
                                                          .a(true)
                                                          .b(true)
                                                          .a(options)
                                                          .a();
    }

	@Override
    public int getCount() {
        // A null list counts as empty, so getView is never reached without items.
        return items == null ? 0 : items.size();
    }

	@Override
    public View getView(int position, View view, ViewGroup parent) {
		// Holder pattern: findViewById runs only when a row is inflated, and recycled rows reuse
		// the tagged holder. Every field must be rewritten on each call, because a recycled row
		// still shows the previous row's content.
		EarnHolder hold;
		if(view == null) {
			// Inflating with a null parent drops the row root's layout params from XML.
			view = inflater.inflate(layoutRes, null);
			hold = new EarnHolder(this);
			hold.icon = (ImageView) view.findViewById(R.id.imgIcon);
			hold.title = (TextView) view.findViewById(R.id.txtTitle);
			hold.day = (TextView) view.findViewById(R.id.txtDay);
			hold.earned = (TextView) view.findViewById(R.id.txtEarnd);
			view.setTag(hold);
		}else{
			hold = (EarnHolder) view.getTag(); 
		}
		hold.icon.setFocusable(false);
		hold.title.setFocusable(false);
		
		
		ContentValues item = items.get(position);
		Float earned = item.getAsFloat("DOWNLOOD_SAVE_PRICE");
		hold.title.setText(item.getAsString("TITLE"));
		// TITLE is set first because the code branches below replace it for most rows that have no
		// thumbnail.
		hold.earned.setText("+ " + CurrencyFormatter.formatPrice(context, earned));
		
		// The loader must be assigned before the icon branches below, since every branch calls it.
		this.loader = g_2.a();
        this.loader.a(loaderConfig);
		
		// A missing or non-numeric EPOCH_DOWNLOAD_DATE throws, and it is caught here so the row
		// still renders its title, amount and icon.
		try {
			String d = TimeUtils.formatDateTime(context,Long.parseLong(item.getAsString("EPOCH_DOWNLOAD_DATE")), 2);
			hold.day.setText(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// An empty thumbnail selects a built-in icon and title from COMPANY_CODE and PRICE_CODE.
		// Any other value is loaded as an image URL.
		if(item.getAsString("IMG512_256THUMB").equals("")){
			// Company code 0 is split further by PRICE_CODE. Codes 3, 4 and 17 share the invite
			// title, 5 uses the invite-all title, and unknown codes fall back to the app name.
			if(item.getAsInteger("COMPANY_CODE")==0){
				if(item.getAsInteger("PRICE_CODE")==5){
							loader.a(null, hold.icon,inviteOptions);
							hold.title.setText(context.getResources().getString(R.string.invite_all));
						}else if(item.getAsInteger("PRICE_CODE")==4){
							loader.a(null, hold.icon,inviteOptions);
							hold.title.setText(context.getResources().getString(R.string.invite));
						}else if(item.getAsInteger("PRICE_CODE")==3){
							loader.a(null, hold.icon,inviteOptions);
							hold.title.setText(context.getResources().getString(R.string.invite));
						}else if(item.getAsInteger("PRICE_CODE")==17){
							loader.a(null, hold.icon,inviteOptions);
							hold.title.setText(context.getResources().getString(R.string.invite));
						}else if(item.getAsInteger("PRICE_CODE")==1){
							loader.a(null, hold.icon,facebookOptions);
							hold.title.setText(context.getResources().getString(R.string.like));
						}else if(item.getAsInteger("PRICE_CODE")==21){
							loader.a(null, hold.icon,marketOptions);
							hold.title.setText(context.getResources().getString(R.string.review));
						}else if(item.getAsInteger("PRICE_CODE")==22){
							loader.a(null, hold.icon,googleOptions);
							hold.title.setText(context.getResources().getString(R.string.googleplus));
						}else if(item.getAsInteger("PRICE_CODE")==29){
							loader.a(null, hold.icon,iconOptions);
							hold.title.setText(context.getResources().getString(R.string.luckypicks));
						}else if(item.getAsInteger("PRICE_CODE")==34){
							loader.a(null, hold.icon,lockscreenOptions);
							hold.title.setText(context.getResources().getString(R.string.lockscreen_earn));
						}else if(item.getAsInteger("PRICE_CODE")==35){
							loader.a(null, hold.icon,iconOptions);
							hold.title.setText(context.getResources().getString(R.string.regist_earn));
						}else if(item.getAsInteger("PRICE_CODE")==37){
							loader.a(null, hold.icon,attendanceOptions);
							hold.title.setText(context.getResources().getString(R.string.attendance));
						}
						else {
							loader.a(null, hold.icon,iconOptions);
							hold.title.setText(context.getResources().getString(R.string.app_name));
						}

			}else if(item.getAsInteger("COMPANY_CODE")==9){
						// Each remaining company code maps to a single icon set and title.
						loader.a(null, hold.icon,iconOptions);
						hold.title.setText(context.getResources().getString(R.string.torlerio_picks));					
					}else if(item.getAsInteger("COMPANY_CODE")==11){
						loader.a(null, hold.icon,radiumOptions);
						hold.title.setText(context.getResources().getString(R.string.radiumone));
					}else if(item.getAsInteger("COMPANY_CODE")==12){
						loader.a(null, hold.icon,sonicOptions);
						hold.title.setText(context.getResources().getString(R.string.lanrania));
					}else if(item.getAsInteger("COMPANY_CODE")==19){
						loader.a(null, hold.icon,metapsOptions);
						hold.title.setText(context.getResources().getString(R.string.metaps));
					}else if(item.getAsInteger("COMPANY_CODE")==18){
						loader.a(null, hold.icon,vungleOptions);
						hold.title.setText(context.getResources().getString(R.string.vungle));
					}else{
						// Unknown company codes keep the TITLE value set above, because only the
						// icon is replaced here.
						loader.a(null, hold.icon,iconOptions);
			}
		}else{		
				// Only the thumbnail path attaches a listener. A failed load is reset to
				// loading_small by that listener.
				loader.a(item.getAsString("IMG512_256THUMB"), hold.icon,thumbOptions,new EarnImageListener(this));
		}
		return view;
	}

    
}
