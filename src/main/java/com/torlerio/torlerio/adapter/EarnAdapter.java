/*
 * Binds a list of earning records, each a ContentValues row, into list rows that show an icon, a
 * title, a date and a "+ amount" line. The constructor builds one image-loader configuration and
 * one set of display options per icon kind. getView reuses an EarnHolder stored in each row's tag,
 * fills in the texts, initializes the shared ImageLoader singleton and picks the icon. Rows with a
 * thumbnail URI load it through an EarnImageListener. Rows without one pass a null URI, so the
 * loader shows the empty-URI drawable of the options chosen by COMPANY_CODE and PRICE_CODE.
 */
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.TimeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends ArrayAdapter<String> only for its view plumbing; rows come from the items list, and the
 * super constructor is given no data, so ArrayAdapter's own list stays empty.
 */
public class EarnAdapter extends ArrayAdapter<String>{

	 
	Context context;
	/**
	 * Rows read by getView: TITLE, DOWNLOOD_SAVE_PRICE, EPOCH_DOWNLOAD_DATE, IMG512_256THUMB,
	 * COMPANY_CODE and PRICE_CODE. The list is held by reference, so the caller's later changes to
	 * it are what getView reads.
	 */
	ArrayList<ContentValues> items;
	int layoutRes;
    LayoutInflater inflater;
    private ImageLoader loader;
    /**
     * Built once in initImageOptions and passed to ImageLoader.init on every bind.
     */
    private com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig;
    List<WeakReference<View>> viewCache = new ArrayList<WeakReference<View>>();
    /**
     * The options built in initImageOptions share the loading drawable, the 1 ms delay, caching
     * and decoding; they differ in the drawable for an empty URI and on failure. Because getView
     * passes a null URI for built-in earnings, the empty-URI drawable is what the row shows.
     */
    private DisplayImageOptions thumbOptions;
    private DisplayImageOptions iconOptions;
    private DisplayImageOptions radiumOptions;
    private DisplayImageOptions sonicOptions;
    private DisplayImageOptions metapsOptions;
    private DisplayImageOptions vungleOptions;
    private DisplayImageOptions inviteOptions;
    private DisplayImageOptions facebookOptions;
    private DisplayImageOptions googleOptions;
    private DisplayImageOptions marketOptions;
    private DisplayImageOptions lockscreenOptions;
    private DisplayImageOptions attendanceOptions;
    
    /**
     * Stores the rows and the inflater, then builds all loader settings up front, so getView only
     * picks among prebuilt options.
     */
    public EarnAdapter(Context context, int layoutRes,ArrayList<ContentValues> items) {
        super(context, layoutRes);
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        initImageOptions();
    }
	
	private void initImageOptions()
    {
        // Disk cache folder under the external storage root; the UnlimitedDiskCache below puts no
        // size limit on it.
        File cacheDir = new File(Environment.getExternalStorageDirectory(),
                                 "UniversalImageLoader/Cache");

        // Sets options for Bitmap Rendeing
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This one BitmapFactory.Options object is passed to every DisplayImageOptions built
        // below, so changing it changes decoding for all icon kinds.
        options.inSampleSize = 3;
        options.inScaled = true;

        // Loader configuration with its disk cache in the external storage folder above
        loaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).threadPoolSize(5)
                                               .threadPriority(Thread.MIN_PRIORITY)
                                               .denyCacheImageMultipleSizesInMemory()
                                               .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(21 * 1024 * 1024))
                                               .memoryCacheSize(21 * 1024 * 1024)
                                               .memoryCacheSizePercentage(99)
                                               .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                                               .writeDebugLogs()
                                               .build();

        // Used only for rows with a thumbnail URI: the loading, empty and failed states all show
        // loading_small, and results are cached in memory and on disk.
        thumbOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.loading_small)
                                                       .showImageOnFail(R.drawable.loading_small)
                                                       .delayBeforeLoading(1)
                                                       .cacheInMemory(true)
                                                       .cacheOnDisk(true)
                                                       .decodingOptions(options)
                                                       .build();

        // Generic icon, used for PRICE_CODE 29 and 35, for any unlisted PRICE_CODE, for
        // COMPANY_CODE 9 and for any unlisted COMPANY_CODE.
        iconOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.whafficon)
                                                      .showImageOnFail(R.drawable.whafficon)
                                                      .delayBeforeLoading(1)
                                                      .cacheInMemory(true)
                                                      .cacheOnDisk(true)
                                                      .decodingOptions(options)
                                                      .build();

        // From here on, each options object ties one earning source to its empty-URI drawable, and
        // failures fall back to whafficon.
        radiumOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.other_icon_radium)
                                                        .showImageOnFail(R.drawable.whafficon)
                                                        .delayBeforeLoading(1)
                                                        .cacheInMemory(true)
                                                        .cacheOnDisk(true)
                                                        .decodingOptions(options)
                                                        .build();

        sonicOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.other_icon_sonic)
                                                       .showImageOnFail(R.drawable.whafficon)
                                                       .delayBeforeLoading(1)
                                                       .cacheInMemory(true)
                                                       .cacheOnDisk(true)
                                                       .decodingOptions(options)
                                                       .build();

        metapsOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.other_icon_metaps)
                                                        .showImageOnFail(R.drawable.whafficon)
                                                        .delayBeforeLoading(1)
                                                        .cacheInMemory(true)
                                                        .cacheOnDisk(true)
                                                        .decodingOptions(options)
                                                        .build();

        inviteOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.invite_icon_share)
                                                        .showImageOnFail(R.drawable.whafficon)
                                                        .delayBeforeLoading(1)
                                                        .cacheInMemory(true)
                                                        .cacheOnDisk(true)
                                                        .decodingOptions(options)
                                                        .build();

        facebookOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.facebookicon)
                                                          .showImageOnFail(R.drawable.whafficon)
                                                          .delayBeforeLoading(1)
                                                          .cacheInMemory(true)
                                                          .cacheOnDisk(true)
                                                          .decodingOptions(options)
                                                          .build();
                                                          
       googleOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.googleicon)
                                                          .showImageOnFail(R.drawable.whafficon)
                                                          .delayBeforeLoading(1)
                                                          .cacheInMemory(true)
                                                          .cacheOnDisk(true)
                                                          .decodingOptions(options)
                                                          .build();
                                                          
            marketOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.marketicon)
                                                          .showImageOnFail(R.drawable.whafficon)
                                                          .delayBeforeLoading(1)
                                                          .cacheInMemory(true)
                                                          .cacheOnDisk(true)
                                                          .decodingOptions(options)
                                                          .build();    
                                                          
          lockscreenOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.earned_lockscreen)
                                                          .showImageOnFail(R.drawable.whafficon)
                                                          .delayBeforeLoading(1)
                                                          .cacheInMemory(true)
                                                          .cacheOnDisk(true)
                                                          .decodingOptions(options)
                                                          .build();
			
		  attendanceOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.earned_dailycheck)
                                                          .showImageOnFail(R.drawable.whafficon)
                                                          .delayBeforeLoading(1)
                                                          .cacheInMemory(true)
                                                          .cacheOnDisk(true)
                                                          .decodingOptions(options)
                                                          .build();
    }

	/**
	 * Counts the items list rather than ArrayAdapter's own list; a null list gives 0 rows, so the
	 * list view asks for no views.
	 */
	@Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

	/**
	 * A null view is inflated and given a new EarnHolder in its tag, and a recycled view reuses
	 * its holder. Anything a branch below leaves untouched therefore keeps the recycled row's old
	 * value.
	 */
	@Override
    public View getView(int position, View view, ViewGroup parent) {
		EarnHolder hold;
		if(view == null) {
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
		// Keeps the icon and the title from taking focus, so the row itself stays the list's click
		// target.
		hold.icon.setFocusable(false);
		hold.title.setFocusable(false);
		
		
		ContentValues item = items.get(position);
		// The boxed Float is handed to CurrencyFormatter as is, and the amount line always starts
		// with "+ ".
		Float earned = item.getAsFloat("DOWNLOOD_SAVE_PRICE");
		// TITLE is only the default. The built-in branches below overwrite it with a string
		// resource, while rows with a thumbnail, or with an unlisted non-zero COMPANY_CODE, keep
		// it.
		hold.title.setText(item.getAsString("TITLE"));
		hold.earned.setText("+ " + CurrencyFormatter.formatPrice(context, earned));
		
		// ImageLoader is a process-wide singleton and init is repeated on every bind. The library
		// keeps the first configuration it was given and only logs a warning on later calls, so
		// these settings apply only if this is the first init in the process.
		this.loader = ImageLoader.getInstance();
        this.loader.init(loaderConfig);
		
		// A missing or non-numeric EPOCH_DOWNLOAD_DATE throws, and it is caught here so the row
		// still renders its title, amount and icon, with an empty day.
		try {
			hold.day.setText(TimeUtils.formatDateTime(context,Long.parseLong(item.getAsString("EPOCH_DOWNLOAD_DATE")), 2));
		} catch (Exception e) {
			e.printStackTrace();
			hold.day.setText("");
		}
		
		// An empty thumbnail string selects a built-in icon; the value must be present, since
		// equals is called on it directly. Example: "" with COMPANY_CODE 0 and PRICE_CODE 1 shows
		// facebookicon and the like string.
		if(item.getAsString("IMG512_256THUMB").equals("")){
			// COMPANY_CODE 0 rows are told apart by PRICE_CODE; any code not listed gets
			// iconOptions and the app_name title.
			if(item.getAsInteger("COMPANY_CODE")==0){
				if(item.getAsInteger("PRICE_CODE")==5){
							// PRICE_CODE 5 has its own invite_all title, while 3, 4 and 17 share
							// the invite icon and the invite title.
							loader.displayImage(null, hold.icon,inviteOptions);
							hold.title.setText(context.getResources().getString(R.string.invite_all));
						}else if(item.getAsInteger("PRICE_CODE")==4){
							loader.displayImage(null, hold.icon,inviteOptions);
							hold.title.setText(context.getResources().getString(R.string.invite));
						}else if(item.getAsInteger("PRICE_CODE")==3){
							loader.displayImage(null, hold.icon,inviteOptions);
							hold.title.setText(context.getResources().getString(R.string.invite));
						}else if(item.getAsInteger("PRICE_CODE")==17){
							loader.displayImage(null, hold.icon,inviteOptions);
							hold.title.setText(context.getResources().getString(R.string.invite));
						}else if(item.getAsInteger("PRICE_CODE")==1){
							loader.displayImage(null, hold.icon,facebookOptions);
							hold.title.setText(context.getResources().getString(R.string.like));
						}else if(item.getAsInteger("PRICE_CODE")==21){
							loader.displayImage(null, hold.icon,marketOptions);
							hold.title.setText(context.getResources().getString(R.string.review));
						}else if(item.getAsInteger("PRICE_CODE")==22){
							loader.displayImage(null, hold.icon,googleOptions);
							hold.title.setText(context.getResources().getString(R.string.googleplus));
						}else if(item.getAsInteger("PRICE_CODE")==29){
							loader.displayImage(null, hold.icon,iconOptions);
							hold.title.setText(context.getResources().getString(R.string.luckypicks));
						}else if(item.getAsInteger("PRICE_CODE")==34){
							loader.displayImage(null, hold.icon,lockscreenOptions);
							hold.title.setText(context.getResources().getString(R.string.lockscreen_earn));
						}else if(item.getAsInteger("PRICE_CODE")==35){
							loader.displayImage(null, hold.icon,iconOptions);
							hold.title.setText(context.getResources().getString(R.string.regist_earn));
						}else if(item.getAsInteger("PRICE_CODE")==37){
							loader.displayImage(null, hold.icon,attendanceOptions);
							hold.title.setText(context.getResources().getString(R.string.attendance));
						}
						else {
							loader.displayImage(null, hold.icon,iconOptions);
							hold.title.setText(context.getResources().getString(R.string.app_name));
						}

			}else if(item.getAsInteger("COMPANY_CODE")==9){
						loader.displayImage(null, hold.icon,iconOptions);
						hold.title.setText(context.getResources().getString(R.string.torlerio_picks));					
					}else if(item.getAsInteger("COMPANY_CODE")==11){
						loader.displayImage(null, hold.icon,radiumOptions);
						hold.title.setText(context.getResources().getString(R.string.radiumone));
					}else if(item.getAsInteger("COMPANY_CODE")==12){
						loader.displayImage(null, hold.icon,sonicOptions);
						hold.title.setText(context.getResources().getString(R.string.lanrania));
					}else if(item.getAsInteger("COMPANY_CODE")==19){
						loader.displayImage(null, hold.icon,metapsOptions);
						hold.title.setText(context.getResources().getString(R.string.metaps));
					}else if(item.getAsInteger("COMPANY_CODE")==18){
						loader.displayImage(null, hold.icon,vungleOptions);
						hold.title.setText(context.getResources().getString(R.string.vungle));
					}else{
						loader.displayImage(null, hold.icon,iconOptions);
			}
		}else{		
				// Any non-empty string is treated as an image URI. The row shows loading_small
				// until EarnImageListener puts in the bitmap, or loading_small again on failure.
				loader.displayImage(item.getAsString("IMG512_256THUMB"), hold.icon,thumbOptions,new EarnImageListener(this));
		}
		return view;
	}

    
}
