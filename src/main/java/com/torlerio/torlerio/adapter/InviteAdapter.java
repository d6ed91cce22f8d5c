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

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the invited friends list, showing each friend's name, creation date and profile
 * picture.
 */
public class InviteAdapter extends ArrayAdapter<String>{

	
	 
	Context context;
	ArrayList<ContentValues> items;
	int layoutRes;
    LayoutInflater inflater;
    List<WeakReference<View>> viewCache = new ArrayList<WeakReference<View>>();
    private g_2 loader;
    private d_2 displayOptions;
    private com.c.a.b.j loaderConfig;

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
		// As in EarnAdapter, a sample size of 3 is rounded down to 2 by the decoder.
		options.inSampleSize = 3;
		options.inScaled = true;

		// Loader configuration with a 2 MB memory cache
		loaderConfig = new com.c.a.b.l(context)
				.a(5)
				.b(1)
				.a()
				.a(new com.c.a.a.b.a.b(2 * 1024 * 1024))
				.c(2 * 1024 * 1024)
				.d(13)
				.e(50 * 1024 * 1024)
				.f(100)
				.b().c();
		
		// All three drawable slots show loading_small.
		displayOptions = new f_2().a(R.drawable.loading_small).b(R.drawable.loading_small)
                                                       .c(R.drawable.loading_small)
                                                       .d(500)
                                                       .a(new com.c.a.b.c.b(500))
                                                       .a(true)
                                                       .b(true)
                                                       .a(options)
                                                       .a();
	}
	
	@Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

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
		// The key is spelled EPOCH_CREATEDATEE and must hold a decimal epoch value. A parse
		// failure is not caught.
		String d = TimeUtils.formatDateTime(context,Long.parseLong(item.getAsString("EPOCH_CREATEDATEE")), 2);
		hold.status.setText(d);
		
		// The suffix is written back into the row, so later binds of the same row find type=large
		// and do not append it again. For example, .../picture becomes .../picture?type=large.
		if(!(item.getAsString("PROFILE_URL").contains("type=large"))){
			item.put("PROFILE_URL", item.getAsString("PROFILE_URL")+"?type=large");
		}
		this.loader = g_2.a();
        this.loader.a(loaderConfig);
		// A new listener is attached on every bind. On failure it does nothing, so the placeholder
		// stays.
		loader.a(item.getAsString("PROFILE_URL"), hold.icon,displayOptions,new InviteImageListener(this));
		return view;
	}
	


    
}
