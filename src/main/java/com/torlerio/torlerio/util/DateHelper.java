/*
 * hoursBetween gives the whole hours from d2 to d1, cut toward zero, so 90 minutes gives 1 and
 * minus 90 minutes gives -1. getTodayString formats today as year.month.day in the default zone.
 */
package com.torlerio.torlerio.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {

	public static int hoursBetween(Date d1, Date d2)
	{
	    int diff = (int) ((d1.getTime() - d2.getTime()) / DateUtils.HOUR_IN_MILLIS);
	    
	    return diff;
	}

	public static String getTodayString() {
		Date date = new Date();
		String strDateFormat = "yyyy.MM.dd" ; 
		SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat) ; 
		String formatedDate = sdf.format(date) ;
		
		return formatedDate;
	}
}
