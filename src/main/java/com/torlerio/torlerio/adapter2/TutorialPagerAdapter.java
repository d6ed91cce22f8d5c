/*
 * Builds tutorial pages directly as views, without fragments. Each page inflates tutorial_item and
 * fills its image from the static images table, and its title and description, rendered as HTML,
 * from the tutorial_title and tutorial_description string arrays at the same index. The page count
 * is the length of images, so both string arrays need at least that many entries. ViewPager adds
 * each page through instantiateItem and removes it through destroyItem, and matches pages by view
 * identity.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerio.torlerio.R;

public class TutorialPagerAdapter extends PagerAdapter {
	/**
	 * The array order sets the page order, and its length is the page count; each index must also
	 * exist in both tutorial string arrays.
	 */
	public static int[] images = { R.drawable.tuto_1, R.drawable.tuto_2, R.drawable.tuto_5, R.drawable.tuto_6, R.drawable.tuto_7 };
	private LayoutInflater inflater;
	Context context;
	int currentPosition = 0;
	
	public TutorialPagerAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public Object instantiateItem(View collection, int position) {
		// Inflated with no parent, so the pager attaches the view itself further down.
		View view = inflater.inflate(R.layout.tutorial_item, null);
		ImageView imgPicture = (ImageView)view.findViewById(R.id.imgTuto);
		TextView txtTitle = (TextView)view.findViewById(R.id.txtTitle);
		TextView txtDescription = (TextView)view.findViewById(R.id.txtDescription);
		
		imgPicture.setImageResource(images[position]);
		
		// Both arrays are reread from resources every time a page is created.
		String[] titles = context.getResources().getStringArray(R.array.tutorial_title);
		String[] descriptions = context.getResources().getStringArray(R.array.tutorial_description);
		
		txtTitle.setText(Html.fromHtml(titles[position]));
		txtDescription.setText(Html.fromHtml(descriptions[position]));

		((ViewPager) collection).addView(view, 0);
		// Records the most recently instantiated position, which can be a neighbour of the visible
		// page because the pager creates adjacent pages ahead.
		currentPosition = position;

		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object item) {
		((ViewPager) container).removeView((View) item);
	}

	@Override
	public boolean isViewFromObject(View view, Object item) {
		// The page object is the view itself, so an identity comparison is enough.
		return view == item;
	}

	@Override
	public int getCount() {
		return images.length;
	}
	
	public int getTutorialCount() {
		return images.length;
	}
}
