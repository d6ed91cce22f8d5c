/*
 * Caches one option row's container, radio button and label, so recycled rows skip findViewById.
 */
package com.torlerio.torlerio.adapter;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OptionHolder {

	final OptionAdapter adapter;
	OptionHolder(OptionAdapter adapter) {
		this.adapter = adapter;
	}

	public RelativeLayout layout;
	public RadioButton radio;
	public TextView label;
		
}
