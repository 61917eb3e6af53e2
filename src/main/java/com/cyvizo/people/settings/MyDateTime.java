/*
 * Splits, shifts and ages timestamps laid out as "yyyy-MM-dd HH:mm:ss" by reading fixed character
 * positions. Ages are whole minutes between the parsed time and the device clock in the default
 * time zone.
 */
package com.cyvizo.people.settings;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyDateTime 
{
	private static final int LOCATION_MIN_OLD = 60;
	private static final int TOKEN_MIN_VALID = 30;
	private static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	public static String getDate(String dateTime)
	{
		// Takes the first ten characters, the date part; a shorter string throws.
		return dateTime == null? "" : dateTime.substring(0, 10);
	}
	
	public static String getTime(String dateTime)
	{
		// Returns everything after the separator at index 10, which is the time part.
		return dateTime == null? "" : dateTime.substring(11);
	}	
	
	@SuppressLint("SimpleDateFormat")
	public static String convertFromMSPlusZone(String input)
	{
		// Stays null if parsing fails, because the catch below swallows every exception.
		String s = null;
		
		try {
			Calendar c = Calendar.getInstance();
			
			int sec, min, hour, day, month, year;
			
			year = Integer.parseInt(input.substring(0, 4));
	        month = Integer.parseInt(input.substring(5, 7));
	        day = Integer.parseInt(input.substring(8, 10));
	
	        hour = Integer.parseInt(input.substring(11, 13));
	        min = Integer.parseInt(input.substring(14, 16));
	        sec = Integer.parseInt(input.substring(17, 19));
	        
	    	c.set(Calendar.YEAR, year);
	    	// Calendar months are zero-based, so a parsed month of 1 is stored as 0.
	    	c.set(Calendar.MONTH, month - 1);
	    	c.set(Calendar.DATE, day);
	    	
	    	c.set(Calendar.HOUR_OF_DAY, hour);
	    	c.set(Calendar.MINUTE, min);
	    	c.set(Calendar.SECOND, sec);
	    	
	        DateFormat dateFormat = new SimpleDateFormat(DATETIME_FORMAT);
	        // shift the time one hour forward
	        c.add(Calendar.HOUR,  1);
			// Adding an hour past 23 rolls the date forward, so 23:30 becomes 00:30 of the next
			// day.
			s = dateFormat.format(c.getTime());
		} catch (Exception e) {
			
		}
		
		return s;
	}
	
	public static boolean tokenExpired(Calendar c)
	{
		Calendar now = Calendar.getInstance();
		
		long milliseconds1 = c.getTimeInMillis();
		long milliseconds2 = now.getTimeInMillis();
		long diff = milliseconds2 - milliseconds1;
		long diffMinutes = diff / (60 * 1000);
		
		// Minutes are truncated, so 30 min 59 s gives 30 and is not expired, while 31 min is
		// expired. A future time gives a negative difference and is never expired.
		return diffMinutes > TOKEN_MIN_VALID;
	}
	
	public static boolean isOlderThenMinutes(String input)
	{
		
		Calendar c = Calendar.getInstance();
		int sec, min, hour, day, month, year;

		year = Integer.parseInt(input.substring(0, 4));
        month = Integer.parseInt(input.substring(5, 7));
        day = Integer.parseInt(input.substring(8, 10));

        hour = Integer.parseInt(input.substring(11, 13));
        min = Integer.parseInt(input.substring(14, 16));
        sec = Integer.parseInt(input.substring(17, 19));
        
    	c.set(Calendar.YEAR, year);
    	c.set(Calendar.MONTH, month - 1);
    	c.set(Calendar.DATE, day);
    	c.set(Calendar.HOUR_OF_DAY, hour);
    	c.set(Calendar.MINUTE, min);
    	c.set(Calendar.SECOND, sec);
    	
		Calendar currCalendar = Calendar.getInstance();
		long milliseconds1 = c.getTimeInMillis();
		long milliseconds2 = currCalendar.getTimeInMillis();
		long diff = milliseconds2 - milliseconds1;
		long diffMinutes = diff / (60 * 1000);
		
		
	    // Minutes are truncated the same way, so 59 min 59 s gives 59 and returns false, while 60
	    // min returns true. Unlike convertFromMSPlusZone, malformed input throws to the caller.
	    return diffMinutes >= LOCATION_MIN_OLD;
	}
}
