/*
 * Caches a row's number label so getView skips the lookup on reused views.
 */
package com.torlerio.torlerio.adapter;

import android.widget.TextView;

public class AttendanceViewHolder
{
	TextView label;
	
	final AttendanceAdapter adapter;
	public AttendanceViewHolder(AttendanceAdapter adapter)
	{
		this.adapter = adapter;
	}
}
