/*
 * Shows a ranking list in which each ContentValues row gives a NAME, a SUM_PRICE formatted as
 * money and a PROFILE_URL picture, and the row's position decides its rank label. The constructor
 * builds one loader configuration and one set of display options. getView then initialises the
 * Universal Image Loader singleton with that configuration on every bind and asks it to load the
 * picture, and RankingImageListener puts the result into the icon. Counting and reading use the
 * rows list, not ArrayAdapter's internal one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.CurrencyFormatter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends ArrayAdapter<String>
{
	int layout;
    ArrayList<ContentValues> rows;
    LayoutInflater inflater;
    Context context;
    private ImageLoader imageLoader;
    private File cacheDir;
    private DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig;
    
    List<WeakReference<View>> viewRefs = new ArrayList<WeakReference<View>>();

    public RankingAdapter(Context context, int layout, ArrayList<ContentValues> rows)
    {
        super(context, layout);
                
        this.context = context;
        this.layout = layout;
        this.rows = rows;
        inflater = LayoutInflater.from(context);
        
        initImageLoader();
    }
    
	/**
	 * Builds the configuration and options but installs nothing; getView does that. The options
	 * wait 500 ms before loading, fade the picture in over 500 ms, and keep it in memory and on
	 * disk.
	 */
	private void initImageLoader() 
	{
		// StreamAdapter uses the same directory under external storage.
		cacheDir = new File(Environment.getExternalStorageDirectory(), "UniversalImageLoader/Cache");	

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// BitmapFactory rounds a sample size down to a power of two, so 3 acts as 2 and a 600 by
		// 600 picture decodes to 300 by 300.
		opt.inSampleSize = 3;
		opt.inScaled = true;
		
		// loader configuration with a 2 MB memory cache and a disc cache in cacheDir
		loaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(5)
				.threadPriority(Thread.MIN_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()    
				    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
				    .memoryCacheSize(2 * 1024 * 1024)	
				    .memoryCacheSizePercentage(13)
					.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				    .diskCacheSize(50 * 1024 * 1024)
				    .diskCacheFileCount(100)
				    .writeDebugLogs()
				    .build();
		
		// display options: loading placeholder for loading, empty and failed images
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.loading_small)
		.showImageForEmptyUri(R.drawable.loading_small)
		.showImageOnFail(R.drawable.loading_small)
		.delayBeforeLoading(500)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500))
		.cacheInMemory(true)
		.cacheOnDisk(true)
        .decodingOptions(opt)
		.build();
	}

	@Override
	public int getCount() 
	{
		// A null list counts as zero rows.
		return (rows==null) ? 0 : rows.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		RankingViewHolder holder;
		
        if (convertView == null) 
        {
        	if (convertView == null) 
        	{
                convertView = inflater.inflate(layout, null);
            }
        	
            holder = new RankingViewHolder(this);
            
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.name = (TextView) convertView.findViewById(R.id.txtName);
            holder.earn = (TextView) convertView.findViewById(R.id.txtEarn);
            holder.rank = (TextView) convertView.findViewById(R.id.txtRank);
            
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (RankingViewHolder) convertView.getTag();
        }

        // Keeping these children unfocusable leaves focus and item clicks with the list row.
        holder.icon.setFocusable(false);
        holder.name.setFocusable(false);
        
        ContentValues row = rows.get(position);
        
        holder.name.setText(row.getAsString("NAME"));
        // SUM_PRICE must be present, because a missing value makes getAsFloat return null and
        // floatValue throw.
        holder.earn.setText(CurrencyFormatter.formatPrice(context, row.getAsFloat("SUM_PRICE").floatValue()));

        if( position == 0 )
        {
        	holder.rank.setText("1st");
        	
        	RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)holder.rank.getLayoutParams();
        	// Positions 0 to 2 clear CENTER_IN_PARENT and later rows set it. Each branch sets the
        	// rule explicitly because a recycled view carries it over from the row it last showed.
        	rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        	
        	holder.rank.setLayoutParams(rlp);
        }
        else if( position == 1 )
        {
        	holder.rank.setText("2nd");
        	
        	RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)holder.rank.getLayoutParams();
        	rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        	
        	holder.rank.setLayoutParams(rlp);
        }
        else if( position == 2 )
        {
        	holder.rank.setText("3rd");
        	
        	RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)holder.rank.getLayoutParams();
        	rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        	
        	holder.rank.setLayoutParams(rlp);
        }
        else
        {
        	// From the fourth row on, the rank is position + 1 followed by its ordinal suffix. For
        	// example, position 3 shows "4th", 10 shows "11th" and 20 shows "21st".
        	int rank = position + 1;
        	holder.rank.setText(rank + (rank % 100 / 10 == 1 ? "th" : rank % 10 == 1 ? "st" : rank % 10 == 2 ? "nd" : rank % 10 == 3 ? "rd" : "th"));
        	
        	RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)holder.rank.getLayoutParams();
        	// RelativeLayout treats any non-zero value of this rule as on, so 1 centres the rank.
        	rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        	
        	holder.rank.setLayoutParams(rlp);
        }
        
        // A missing PROFILE_URL is left missing. The row itself is updated, so binding the same row
        // again never appends the suffix twice.
        if( row.getAsString("PROFILE_URL") != null && row.getAsString("PROFILE_URL").contains("type=large") == false )
        	row.put("PROFILE_URL", row.getAsString("PROFILE_URL") + "?type=large");
        
        imageLoader = ImageLoader.getInstance();
        // Universal Image Loader applies only the first init call in a process and ignores later
        // ones. This configuration therefore takes effect only if nothing, StreamAdapter included,
        // initialised the loader earlier.
        imageLoader.init(loaderConfig);
        // A row with no PROFILE_URL gets loading_small as the empty-URI image. A new listener is
        // made for each bind.
        imageLoader.displayImage(row.getAsString("PROFILE_URL"), holder.icon, displayOptions, new RankingImageListener(this));
        
        return convertView;
	}
}
