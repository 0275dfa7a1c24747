/*
 * Parses, formats and compares "yyyy-MM-dd HH:mm:ss" strings. parseCalendar reads fixed character
 * positions and feeds secondsBetween and the comparisons. formatDateTime and padTwo build strings
 * from calendar fields, adding 1 to Calendar's zero-based month. All times use the default zone
 * and locale.
 */
package com.elvoro.lib.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils
{
	public static int secondsBetween(String date1, String date2)
	{
		GregorianCalendar c1 = parseCalendar(date1);
		GregorianCalendar c2 = parseCalendar(date2);
		// The result is the absolute difference, truncated to whole seconds: "12:00:00" and
		// "12:01:30" on the same day give 90, whichever comes first.
		double seconds = (c1.getTimeInMillis() - c2.getTimeInMillis()) / 1000.;
		return Math.abs((int)seconds);
	}
	
	public static long parseMillis(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(time);
		} catch (ParseException ex) {
			// An unparsable string gives 0, the same value as the epoch itself.
			return 0;
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		return cal.getTimeInMillis();
	}
	
	public static String todayString()
	{
		return formatCalendar(todayCalendar());
	}
	
	public static GregorianCalendar todayCalendar()
	{
		// Only year, month and day are copied; hour, minute and second keep the clock's values
		// from the new GregorianCalendar, so the result is the current moment.
		Calendar cal = Calendar.getInstance();
		GregorianCalendar c = new GregorianCalendar();
		c.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		c.set(Calendar.MONTH, cal.get(Calendar.MONTH));
		c.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
		return c;	
	}
	
	public static String formatCalendar(GregorianCalendar cal)
	{
		// Calendar months run from 0 to 11, so 1 is added and January prints as "01".
		return formatDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, 
				cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), 
				cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
	}
	
	public static String formatDateTime(int year, int month, int day, int hour, int min, int sec)
	{
		return (year + "-" + padTwo(month) + "-" + padTwo(day) + " " + 
				padTwo(hour) + ":" + padTwo(min) + ":" + padTwo(sec));
	}
	
	public static String currentDateTime()
	{
		long curTime = System.currentTimeMillis();
		// A new SimpleDateFormat is made on each call, since that class keeps mutable state and is
		// not meant to be shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(curTime));
	}
	
	public static String formatMillis(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time));
	}
	
	public static String formatHourMinute(int hour, int min)
	{
		return padTwo(hour) + ":" + padTwo(min);
	}
	
	public static String padTwo(int num)
	{
		// Only single digits get a leading zero: 7 becomes "07" and 12 stays "12".
		if (num < 10)
			return "0" + String.valueOf(num);
		return String.valueOf(num);
	}
	
	/**
	 * True when endTime is strictly after startTime.
	 */
	public static boolean isLaterThan(String startTime, String endTime)
	{
		GregorianCalendar start = parseCalendar(startTime);
		GregorianCalendar end = parseCalendar(endTime);
		// parseCalendar clears milliseconds on both sides, so the gap is whole seconds and equal
		// strings give false.
		double seconds = (end.getTimeInMillis() - start.getTimeInMillis()) / 1000.;
		return seconds > 0;
	}
	
	public static boolean isEarlierThan(String startTime, String endTime)
	{
		GregorianCalendar start = parseCalendar(startTime);
		// Milliseconds are already zero from parseCalendar, so the result matches isLaterThan:
		// true when endTime is strictly after startTime.
		start.set(Calendar.MILLISECOND, 0);
		GregorianCalendar end = parseCalendar(endTime);
		end.set(Calendar.MILLISECOND, 0);
		double seconds = (end.getTimeInMillis() - start.getTimeInMillis()) / 1000.;
		return seconds > 0;
	}
	
	/**
	 * Expects the fixed layout "yyyy-MM-dd HH:mm:ss"; shorter strings throw and non-digits throw
	 * NumberFormatException.
	 */
	public static GregorianCalendar parseCalendar(String dateTime)
	{
		GregorianCalendar c = new GregorianCalendar();
		c.set(Integer.parseInt(dateTime.subSequence(0, 4).toString()), 
				Integer.parseInt(dateTime.subSequence(5, 7).toString()) - 1, 
				Integer.parseInt(dateTime.subSequence(8, 10).toString()), 
				Integer.parseInt(dateTime.subSequence(11, 13).toString()), 
				Integer.parseInt(dateTime.subSequence(14, 16).toString()), 
				Integer.parseInt(dateTime.subSequence(17, 19).toString()));
		c.set(Calendar.MILLISECOND, 0);
		// Recomputes every field from the parsed date, so the week fields no longer hold the clock's.
		c.setTimeInMillis(c.getTimeInMillis());
		return c;
	}
	
	public static boolean isToday(String dateTime)
	{
		// The string "0" means no date and gives false without parsing; any other string must hold
		// the date in its first ten characters.
		if (!dateTime.equals("0")) {
			Calendar cal = Calendar.getInstance();		
			int year = Integer.parseInt(dateTime.subSequence(0, 4).toString());
			int month = Integer.parseInt(dateTime.subSequence(5, 7).toString());
			int day = Integer.parseInt(dateTime.subSequence(8, 10).toString());
			if ((year == cal.get(Calendar.YEAR)) && (month == cal.get(Calendar.MONTH) + 1) && (day == cal.get(Calendar.DAY_OF_MONTH)))
				return true;
		}
		return false;
	}
	
	public static boolean isSameDay(GregorianCalendar cal)
	{
		GregorianCalendar today = new GregorianCalendar();
		// Compares calendar fields, not instants, so any time on the current local day matches.
		if ((cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && (cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)) && (cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)))
			return true;
		return false;
	}
	
	public static int[] todayParts()
	{
		int[] dateParts = new int[3];
		Calendar cal = Calendar.getInstance();
		dateParts[0] = cal.get(Calendar.YEAR);
		dateParts[1] = cal.get(Calendar.MONTH) + 1;
		dateParts[2] = cal.get(Calendar.DAY_OF_MONTH);
		return dateParts;
	}
	
	public static int[] yesterdayParts()
	{
		int[] dateParts = new int[3];
		Calendar cal = Calendar.getInstance();
		// Adding -1 day rolls back across month and year ends, so the first of a month yields the
		// last day of the month before.
		cal.add(Calendar.DAY_OF_MONTH, -1);
		dateParts[0] = cal.get(Calendar.YEAR);
		dateParts[1] = cal.get(Calendar.MONTH) + 1;
		dateParts[2] = cal.get(Calendar.DAY_OF_MONTH);
		return dateParts;
	}
	
	public static String todayDate()
	{
		// The first ten characters of the formatted string are "yyyy-MM-dd".
		return startOfToday().substring(0, 10);
	}
	
	public static String startOfToday()
	{
		Calendar cal = Calendar.getInstance();		
		GregorianCalendar c = new GregorianCalendar();
		c.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		c.set(Calendar.MONTH, cal.get(Calendar.MONTH));
		// As in todayCalendar, the time fields keep the current clock, so the string carries the
		// present time of day.
		c.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
		return formatCalendar(c);
	}	
	
	public static String timeOfDayAfter(int seconds)
	{		
		GregorianCalendar c = new GregorianCalendar();
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.HOUR_OF_DAY, 0);
		// Counts from midnight today and keeps only "HH:mm:ss": 3725 gives "01:02:05", and 90000
		// wraps past the day to "01:00:00".
		c.add(Calendar.SECOND, seconds);
		return formatCalendar(c).substring(11, 19);
	}	
}
