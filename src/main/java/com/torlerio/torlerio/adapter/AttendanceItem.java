/*
 * Gives each new item the next value of a class-wide counter, starting at 0.
 */
package com.torlerio.torlerio.adapter;

class AttendanceItem 
{
	static long nextId = 0;
	long itemId;
	
	public AttendanceItem() 
	{
		this.itemId = nextId++;
	}
	
	long getItemId()
	{
		return this.itemId;
	}

}
