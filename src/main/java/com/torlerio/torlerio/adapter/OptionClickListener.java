/*
 * Marks the clicked row as selected, then calls notifyDataSetChanged so every visible row redraws
 * its radio state.
 */
package com.torlerio.torlerio.adapter;

import android.view.View;

class OptionClickListener implements View.OnClickListener {

	final OptionAdapter adapter;
	private final int position;
	OptionClickListener(OptionAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {		
		adapter.selectedPos = position;
		OptionAdapter.selected = adapter.items[position];
		adapter.notifyDataSetChanged();
	}

}
