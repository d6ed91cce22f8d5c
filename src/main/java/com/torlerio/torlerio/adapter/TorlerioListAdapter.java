/*
 * Shows a list of ContentValues rows, each with a title, subtitle and a remotely loaded icon, and
 * opens the row's destination URL when its wrapper is clicked. The constructor builds one
 * Universal Image Loader configuration and one set of display options; getView reuses the row's
 * TorlerioViewHolder, binds TITLE and SUB_TITLE, attaches a LinkClickListener over the row's
 * values, and asks the shared loader to fetch IMG512 into the icon, with ImageLoadListener setting
 * the bitmap or placeholder.
 */
package com.torlerio.torlerio.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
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

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TorlerioListAdapter extends ArrayAdapter<ContentValues> {
    List<WeakReference<View>> views = new ArrayList<WeakReference<View>>();

    LayoutInflater inflater;
    int layoutId;
    Context     context;
    /**
     * Row data; each entry is read by the TITLE, SUB_TITLE, IMG512 and DESTINATION_URL keys.
     */
    List<ContentValues> items;

    private DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig;
	private ImageLoader imageLoader;

    public TorlerioListAdapter(Context context, int layoutId, List<ContentValues> items) {
        super(context, layoutId);
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        inflater = LayoutInflater.from(context);
		initImageLoader();
    }

	private void initImageLoader(){
		// The disk cache lives under the external storage root and is kept without a size limit by
		// UnlimitedDiskCache.
		File cacheDir = new File(Environment.getExternalStorageDirectory(),
                "UniversalImageLoader/Cache");

        // 21 MiB, that is 1024 * 1024 * 21 = 22,020,096 bytes, used as the LRU memory cache limit.
        int size = 1024 * 1024 * 21;
        BitmapFactory.Options resampleOpts = new BitmapFactory.Options();
        resampleOpts.inSampleSize = 3;
        resampleOpts.inScaled = true;

        loaderConfig= new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(5)
                .threadPriority(
                        Thread.MIN_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(
                        new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(size))
                .memoryCacheSize(size).memoryCacheSizePercentage(99).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .writeDebugLogs().build();


        // The same small loading drawable covers loading, an empty URI and a failure; loaded
        // images are kept both in memory and on disk.
        displayOptions = new Builder()
                .showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.loading_small)
                .showImageOnFail(R.drawable.loading_small).delayBeforeLoading(1).cacheInMemory(true)
                .cacheOnDisk(true).decodingOptions(resampleOpts)
                .build();

	}

	/**
	 * The count comes from this list since the superclass was given no items; a null list means
	 * zero rows.
	 */
	public int getCount() {
        return items == null ? 0 : items.size();
    }

	public View getView( int position, View convertView, ViewGroup parent) {
		View v = convertView;
		TorlerioViewHolder holder;

		if (v == null) {
			if (v == null) {
				v = inflater.inflate(layoutId, null);
                Log.i("1","jikjup");
			}
            v.setFocusable(false);
			holder = new TorlerioViewHolder(this);
			// The binding below needs icon, title, subtitle and wrap, so layoutId must be
			// lucky_torlerio_item.
			if(layoutId == R.layout.lucky_torlerio_item){
				holder.icon = (ImageView)v.findViewById(R.id.imgIcon);
				holder.title = (TextView)v.findViewById(R.id.txtName);
                holder.subtitle = (TextView)v.findViewById(R.id.txtDescription);
                holder.wrap = (RelativeLayout)v.findViewById(R.id.donewrap);

                holder.icon.setFocusable(false);
                holder.title.setFocusable(false);
                holder.subtitle.setFocusable(false);

			}
			v.setTag(holder);

		}
		else
			holder = (TorlerioViewHolder)v.getTag();

        final ContentValues rowVal = items.get(position);
        holder.title.setText(rowVal.getAsString("TITLE"));
		holder.subtitle.setText(rowVal.getAsString("SUB_TITLE"));
        // A new listener is set on each bind, so a recycled row opens the URL of the item it now
        // shows rather than that of its previous one.
        holder.wrap.setOnClickListener(new LinkClickListener(this, rowVal));

        // The loader is a process-wide singleton; init runs with this adapter's configuration
        // before each display so the loader is set up before its first fetch.
        imageLoader=ImageLoader.getInstance();
        imageLoader.init(loaderConfig);
        // Loading runs off the UI thread with the display options above; the listener then writes
        // the bitmap, or the placeholder on failure, into holder.icon.
        imageLoader.displayImage(rowVal.getAsString("IMG512"), holder.icon, displayOptions,
                new ImageLoadListener());

		return v;
	}

}
