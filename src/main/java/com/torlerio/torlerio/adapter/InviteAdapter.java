/*
 * Lists invited contacts, each a ContentValues row, with a name, a formatted creation date and a
 * profile picture. The constructor builds one loader configuration and one set of display options.
 * getView reuses an InviteHolder kept in the row tag, rewrites the profile URL to ask for the
 * large picture, initializes the shared ImageLoader singleton and loads the picture through an
 * InviteImageListener.
 */
package com.torlerio.torlerio.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.torlerio.torlerio.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends ArrayAdapter<String>{

	
	 
	Context context;
	/**
	 * Rows read by getView: INVITED_NAME, EPOCH_CREATEDATEE and PROFILE_URL. getView may rewrite
	 * PROFILE_URL inside these entries.
	 */
	ArrayList<ContentValues> items;
	int layoutRes;
    LayoutInflater inflater;
    List<WeakReference<View>> viewCache = new ArrayList<WeakReference<View>>();
    private ImageLoader loader;
    private DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig;

    public InviteAdapter(Context context, int layoutRes,ArrayList<ContentValues> items) {
        super(context, layoutRes);
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        initImageLoader();
    }
	
	private void initImageLoader() {
		// Sets options for Bitmap Rendeing
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;
		options.inScaled = true;

		// Loader configuration with a 2 MB memory cache
		loaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(5)
				.threadPriority(Thread.MIN_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100)
				.writeDebugLogs().build();
		
		// Every state shows loading_small until the picture arrives; loading waits 500 ms, then
		// the bitmap fades in over 500 ms, and results are cached in memory and on disk.
		displayOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.loading_small)
                                                       .showImageOnFail(R.drawable.loading_small)
                                                       .delayBeforeLoading(500)
                                                       .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500))
                                                       .cacheInMemory(true)
                                                       .cacheOnDisk(true)
                                                       .decodingOptions(options)
                                                       .build();
	}
	
	@Override
    public int getCount() {
        // A null list gives 0 rows.
        return items == null ? 0 : items.size();
    }

	/**
	 * Name and date are set on every bind, so recycled rows show no stale text. EPOCH_CREATEDATEE
	 * must hold a decimal number, because a parse failure is not caught and leaves getView as a
	 * NumberFormatException.
	 */
	@Override
    public View getView(int position, View view, ViewGroup parent) {
		InviteHolder hold;
		if(view == null) {
			if(view == null) {	
				view = inflater.inflate(layoutRes, null);
			}
			hold = new InviteHolder(this);
			hold.icon = (ImageView) view.findViewById(R.id.imgIcon);
			hold.name = (TextView) view.findViewById(R.id.txtName);
			hold.status = (TextView) view.findViewById(R.id.txtStatus);
			view.setTag(hold);
		}else{
			hold = (InviteHolder) view.getTag(); 
		}
		
		
		ContentValues item = items.get(position);
		hold.name.setText(item.getAsString("INVITED_NAME"));
		hold.status.setText(TimeUtils.formatDateTime(context,Long.parseLong(item.getAsString("EPOCH_CREATEDATEE")), 2));
		
		// Appends ?type=large once and stores the result back in the row, so the next bind finds
		// "type=large" and leaves the URL alone. For example, "…/picture" becomes
		// "…/picture?type=large". A null URL is skipped and then shows loading_small as an empty
		// URI.
		if(item.getAsString("PROFILE_URL")!=null && !(item.getAsString("PROFILE_URL").contains("type=large"))){
			item.put("PROFILE_URL", item.getAsString("PROFILE_URL")+"?type=large");
		}
		// Same singleton init as on every bind; only the first configuration given to ImageLoader
		// in the process takes effect.
		this.loader = ImageLoader.getInstance();
        this.loader.init(loaderConfig);
		loader.displayImage(item.getAsString("PROFILE_URL"), hold.icon,displayOptions,new InviteImageListener(this));
		return view;
	}
	


    
}
