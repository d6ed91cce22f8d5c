/*
 * getTimeZoneOffset gives the default zone's standard offset in hours. The two formatters take
 * Unix time in seconds, scale it to milliseconds and choose DateUtils flags before formatting.
 */
package com.torlerio.torlerio.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

	public static float getTimeZoneOffset() {

		float result = 0.0f;

		try {

			// getRawOffset leaves out daylight saving. Example: +5:30 is 19,800,000 ms, which
			// gives 5.5. Any failure leaves the result at 0.
			float offset = TimeZone.getDefault().getRawOffset() / 60f / 60f
					/ 1000f;
			result = Float.parseFloat(String.format(Locale.US, "%.2f", offset)
					.replace(" ", "").replace(",", "."));

		} catch (Exception e) {

		}

		return result;
	}

	public static String formatDateTime(Context context, long unixTime, int type) {

		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// The input is in seconds. Changing the zone afterwards keeps the same instant.
		cal.setTimeInMillis(unixTime * 1000);
		cal.setTimeZone(TimeZone.getDefault());

		int flags = 0;

		// Type 1 shows month and year, type 2 adds the day, and type 3 adds the time. Any other
		// type passes flags 0 and leaves the choice of fields to DateUtils.
		if (type == 1) {
			flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR;

		} else if (type == 2) {
			flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR
					| DateUtils.FORMAT_SHOW_DATE;

		} else if (type == 3) {

			flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR
					| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
		}

		return DateUtils.formatDateTime(context, cal.getTimeInMillis(), flags);
	}

	public static String formatDateOrTime(Context context,
			long timeInMillis, boolean bShowDate) {
		
		Time time = new Time();
		// The parameter holds seconds despite its name and is scaled here before every use below.
		timeInMillis *= 1000;
		
		time.set(timeInMillis);

		Time start = new Time();
		start.setToNow();
		Time end = time;

		int flags = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM
				| DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT;
		// Compared with now: the same day shows only the time, another day this year shows the
		// date, and another year adds the year. bShowDate then forces both date and time.
		if (start.year != end.year) {
			// The start and end are in different years.  Show the year and date.
			flags |= DateUtils.FORMAT_SHOW_YEAR;
			flags |= DateUtils.FORMAT_SHOW_DATE;
			
		} else {
			if (start.yearDay != end.yearDay) {
				// The start and end are in the same year but on different days
				flags |= DateUtils.FORMAT_SHOW_DATE;
			} else {
				flags |= DateUtils.FORMAT_SHOW_TIME;
			}
		}

		if (bShowDate) {
			flags |= DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE;
		}
		
		return DateUtils.formatDateTime(context, timeInMillis, flags);
	}

}
