/*
 * Shows stream entries held as ContentValues, each with a NAME, a status line chosen by
 * STREAM_STYPE, a date from EPOCH_CREATEDATE and a PROFILE_URL picture. The list passed in is
 * kept, not copied; addRows appends to it and refreshes the view, and getRow reads it by position.
 * Pictures go through the Universal Image Loader singleton, which getView initialises with this
 * adapter's configuration before each load, and StreamImageListener puts the bitmap into the icon.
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

public class StreamAdapter extends ArrayAdapter<String>
{
	int layout;
    List<ContentValues> rows;
    LayoutInflater inflater;
    Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig;
    
    List<WeakReference<View>> viewRefs = new ArrayList<WeakReference<View>>();

    public StreamAdapter(Context context, int layout, List<ContentValues> rows) 
    {
        super(context, layout);
                
        this.context = context;
        this.layout = layout;
        this.rows = rows;
        inflater = LayoutInflater.from(context);
        
        initImageLoader();
    }
    
	/**
	 * Same shape as RankingAdapter's setup, but loading starts after 1 ms and there is no fade-in
	 * displayer.
	 */
	private void initImageLoader() 
	{
		File cacheDir = new File(Environment.getExternalStorageDirectory(), "UniversalImageLoader/Cache");	

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// BitmapFactory rounds this down to a power of two, so pictures decode at half width and
		// height.
		opt.inSampleSize = 3;
		opt.inScaled = true;
		
		// loader configuration with a 21 MB memory cache and a disc cache in cacheDir
		loaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(5)
				.threadPriority(Thread.MIN_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()    
				    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(21 * 1024 * 1024))
				    .memoryCacheSize(21 * 1024 * 1024)	
				    .memoryCacheSizePercentage(99)
					.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				    .writeDebugLogs()
				    .build();
		
		// display options: menu_photo stands in for empty and failed images
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.loading_small) 
		.showImageForEmptyUri(R.drawable.menu_photo) 
		.showImageOnFail(R.drawable.menu_photo)
		.delayBeforeLoading(1) 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.decodingOptions(opt)
		.build();
	}

	public ContentValues getRow(int position)
	{
		// Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
		return rows.get(position);
	}
	
	/**
	 * The passed list must be non-null, and the held list must accept add. notifyDataSetChanged
	 * runs once after the whole batch, so the list redraws once, and an empty batch still triggers
	 * a refresh.
	 */
	public void addRows(List<ContentValues> rows)
	{
		for (int i = 0; i < rows.size(); i++) 
		{
			this.rows.add(rows.get(i));
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() 
	{
		// Unlike RankingAdapter there is no null check, so rows must never be null.
		return rows.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		StreamViewHolder holder;
		
        if (convertView == null) 
        {
        	 convertView = inflater.inflate(layout, null);

            holder = new StreamViewHolder(this);
            
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.name = (TextView) convertView.findViewById(R.id.txtName);
            holder.status = (TextView) convertView.findViewById(R.id.txtStatus);
            holder.date = (TextView) convertView.findViewById(R.id.txtDate);
            
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (StreamViewHolder) convertView.getTag();
        }

        // Unfocusable children leave focus and item clicks with the list row.
        holder.icon.setFocusable(false);
        holder.name.setFocusable(false);
        
        ContentValues row = rows.get(position);
        
        imageLoader = ImageLoader.getInstance();
        // Only the first init call in a process takes effect, so this configuration applies only
        // if nothing, RankingAdapter included, initialised the loader earlier.
        imageLoader.init(loaderConfig);
        
        if( row.getAsString("NAME") == null || row.getAsString("NAME").equals("") )
        	holder.name.setText("NoName");
        else
        	holder.name.setText(row.getAsString("NAME"));
        
        holder.status.setVisibility(View.VISIBLE);
        
        // STREAM_STYPE must be present, since unboxing a missing value throws
        // NullPointerException. Values outside 0 to 5 leave the status text from the row the
        // recycled view showed last.
        if(row.getAsInteger("STREAM_STYPE") == 0 )
        {
        	holder.status.setText(context.getString(R.string.userstream_join));
        }
        else if(row.getAsInteger("STREAM_STYPE") == 1 )
        {
        	holder.status.setText(context.getString(R.string.userstream_like));
        }
        else if(row.getAsInteger("STREAM_STYPE") == 2 )
        {
        	// getAsFloat also parses a stored string, so an EXTRA_DATA1 of "12.5" is read as
        	// 12.5f. A missing or unparsable value gives null, and floatValue then throws.
        	holder.status.setText(context.getString(R.string.userstream_earned, CurrencyFormatter.formatPrice(context, row.getAsFloat("EXTRA_DATA1").floatValue())));
        }
        else if(row.getAsInteger("STREAM_STYPE") == 3 )
        {
        	holder.status.setText(context.getString(R.string.userstream_payout, CurrencyFormatter.formatPrice(context, row.getAsFloat("EXTRA_DATA1").floatValue())));
        }
        else if(row.getAsInteger("STREAM_STYPE") == 4 )
        {
        	// Type 4 shows EXTRA_DATA1 as plain text with no formatting.
        	holder.status.setText(row.getAsString("EXTRA_DATA1"));
        }
        else if(row.getAsInteger("STREAM_STYPE") == 5 )
        {
        	holder.status.setText(context.getString(R.string.userstream_luckypicks, CurrencyFormatter.formatPrice(context, row.getAsFloat("EXTRA_DATA1").floatValue())));
        }
        
        // EPOCH_CREATEDATE must be present for longValue to succeed.
        holder.date.setText(TimeUtils.formatDateOrTime(getContext(), row.getAsLong("EPOCH_CREATEDATE").longValue(), true));

        // A missing or empty URL sets menu_photo directly and skips the loader.
        if(row.getAsString("PROFILE_URL") == null || row.getAsString("PROFILE_URL").equals("") )
        {
        	holder.icon.setImageResource(R.drawable.menu_photo);
        }
        else
        {
        	imageLoader.displayImage(row.getAsString("PROFILE_URL"), holder.icon, displayOptions, new StreamImageListener(this));
        }
        
        return convertView;
	}
}
