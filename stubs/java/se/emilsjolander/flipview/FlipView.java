package se.emilsjolander.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Stand-in for se.emilsjolander.flipview.FlipView (no registry serves it), with setAdapter and
 * smoothFlipTo. It shows the adapter's view of the page it is flipped to, without animation;
 * setAdapter shows page 0.
 */
public class FlipView extends FrameLayout {
	private ListAdapter adapter;
	private int currentPage;

	public FlipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		currentPage = 0;
		removeAllViews();
		showPage();
	}

	public void smoothFlipTo(int page) {
		currentPage = page;
		showPage();
	}

	private void showPage() {
		View convertView = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		if (adapter != null && adapter.getCount() > 0)
			addView(adapter.getView(currentPage, convertView, this));
	}
}
