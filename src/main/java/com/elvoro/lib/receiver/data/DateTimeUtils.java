/*
 * Validates calendar field values and shifts date-time strings. Each shifting method parses its
 * input with the inherited parseCalendar, adjusts a GregorianCalendar, and formats the result with
 * formatCalendar, so inputs must be in the format those helpers use. The next…At methods pin a
 * clock time, plus a day, weekday or month where given, and add up to maxRandomMin random minutes.
 * They then push the result forward by basis units when isEarlierThan(sourceDt, targetDt) is
 * false.
 */
package com.elvoro.lib.receiver.data;

import com.elvoro.lib.format.DateUtils;

import java.util.GregorianCalendar;
import java.util.Random;

public class DateTimeUtils extends DateUtils {
	public static boolean isValidMonth(int monthVal) {
		return (monthVal >= 1) && (monthVal <= 12);
	}

	/**
	 * Checks only the 1 to 31 range, not whether the month has that many days.
	 */
	public static boolean isValidDay(int dayVal) {
		return (dayVal >= 1) && (dayVal <= 31);
	}

	/**
	 * The 1 to 7 range matches Calendar's DAY_OF_WEEK values, Sunday 1 through Saturday 7, which
	 * weekdayAt sets directly.
	 */
	public static boolean isValidWeekday(int weekdayVal) {
		return (weekdayVal >= 1) && (weekdayVal <= 7);
	}

	public static boolean isValidHour(int hourVal) {
		return (hourVal >= 0) && (hourVal <= 23);
	}

	public static boolean isValidMinute(int minVal) {
		return (minVal >= 0) && (minVal <= 59);
	}

	public static String addSeconds(String targetDt, int secVal) {
		GregorianCalendar cal = parseCalendar(targetDt);
		cal.add(GregorianCalendar.SECOND, secVal);
		return formatCalendar(cal);
	}

	public static String addMinutes(String targetDt, int minVal) {
		GregorianCalendar cal = parseCalendar(targetDt);
		cal.add(GregorianCalendar.MINUTE, minVal);
		return formatCalendar(cal);
	}

	public static String addMinutesFrom(String targetDt, int minVal) {
		GregorianCalendar cal = parseCalendar(targetDt);
		cal.add(GregorianCalendar.MINUTE, minVal);
		return formatCalendar(cal);
	}

	public static String addHoursAtMinute(String targetDt, int hourVal, int minVal) {
		GregorianCalendar cal = parseCalendar(targetDt);
		// The minute is pinned before the hours are added, and seconds stay as parsed; e.g. 10:45
		// with hourVal 2 and minVal 0 gives 12:00.
		cal.set(GregorianCalendar.MINUTE, minVal);
		cal.add(GregorianCalendar.HOUR_OF_DAY, hourVal);
		return formatCalendar(cal);
	}

	public static String nextDayAt(String sourceDt, int basis, int hourVal, int minVal, int maxRandomMin) {
		GregorianCalendar cal = parseCalendar(sourceDt);
		cal.set(GregorianCalendar.HOUR_OF_DAY, hourVal);
		cal.set(GregorianCalendar.MINUTE, minVal);
		// The random offset is added before the comparison, so it can decide whether the day shift
		// happens. With basis 1, sourceDt at 10:00 and a target of 09:00 the same day, the check
		// fails if 10:00 counts as not earlier, and the result moves to 09:00 the next day.
		cal.add(GregorianCalendar.MINUTE, randomOffset(maxRandomMin));
		String targetDt = formatCalendar(cal);
		if (!isEarlierThan(sourceDt, targetDt)) {
			cal.add(GregorianCalendar.DAY_OF_MONTH, basis);
		}
		return formatCalendar(cal);
	}

	public static String nextWeekdayAt(String sourceDt, int weekdayVal, int hourVal, int minVal, int maxRandomMin) {
		return weekdayAt(sourceDt, weekdayVal, hourVal, minVal, false, maxRandomMin);
	}

	public static String nextWeekdayNextWeekAt(String sourceDt, int weekdayVal, int hourVal, int minVal, int maxRandomMin) {
		return weekdayAt(sourceDt, weekdayVal, hourVal, minVal, true, maxRandomMin);
	}

	/**
	 * Setting DAY_OF_WEEK stays within the week of sourceDt, so the target may land before
	 * sourceDt.
	 */
	private static String weekdayAt(String sourceDt, int weekdayVal, int hourVal, int minVal, boolean isNextWeek, int maxRandomMin) {
		// basis starts at 0, or at 7 for the next-week variant, and grows by 7 before it is added,
		// so any shift is 7 or 14 days. When the first target already passes the check, no days
		// are added.
		int basis = 0;
		if (isNextWeek) {
			basis = 7;
		}
		GregorianCalendar cal = parseCalendar(sourceDt);
		cal.set(GregorianCalendar.HOUR_OF_DAY, hourVal);
		cal.set(GregorianCalendar.MINUTE, minVal);
		cal.set(GregorianCalendar.DAY_OF_WEEK, weekdayVal);
		cal.add(GregorianCalendar.MINUTE, randomOffset(maxRandomMin));
		String targetDt = formatCalendar(cal);
		if (!isEarlierThan(sourceDt, targetDt)) {
			basis += 7;
			cal.add(GregorianCalendar.DAY_OF_MONTH, basis);
		}
		return formatCalendar(cal);
	}

	public static String nextMonthAt(String sourceDt, int basis, int dayVal, int hourVal, int minVal, int maxRandomMin) {
		GregorianCalendar cal = parseCalendar(sourceDt);
		cal.set(GregorianCalendar.HOUR_OF_DAY, hourVal);
		cal.set(GregorianCalendar.MINUTE, minVal);
		cal.set(GregorianCalendar.DAY_OF_MONTH, dayVal);
		cal.add(GregorianCalendar.MINUTE, randomOffset(maxRandomMin));
		String targetDt = formatCalendar(cal);
		if (!isEarlierThan(sourceDt, targetDt)) {
			cal.add(GregorianCalendar.MONTH, basis);
		}
		return formatCalendar(cal);
	}

	public static String nextYearAt(String sourceDt, int basis, int monthVal, int dayVal, int hourVal, int minVal, int maxRandomMin) {
		GregorianCalendar cal = parseCalendar(sourceDt);
		cal.set(GregorianCalendar.HOUR_OF_DAY, hourVal);
		cal.set(GregorianCalendar.MINUTE, minVal);
		cal.set(GregorianCalendar.DAY_OF_MONTH, dayVal);
		// Calendar months are zero-based, so monthVal 1, January, becomes 0.
		cal.set(GregorianCalendar.MONTH, monthVal - 1);
		cal.add(GregorianCalendar.MINUTE, randomOffset(maxRandomMin));
		String targetDt = formatCalendar(cal);
		if (!isEarlierThan(sourceDt, targetDt)) {
			cal.add(GregorianCalendar.YEAR, basis);
		}
		return formatCalendar(cal);
	}

	public static String addMonths(String sourceDt, boolean isForward, int monthVal) {
		GregorianCalendar cal = parseCalendar(sourceDt);
		if (isForward) {
			cal.add(GregorianCalendar.MONTH, monthVal);
		} else {
			cal.add(GregorianCalendar.MONTH, -monthVal);
		}
		return formatCalendar(cal);
	}

	private static int randomOffset(int maxRandomMin) {
		// nextInt(maxRandomMin) yields 0 to maxRandomMin - 1 minutes. A value of 0 skips the
		// Random call, and a negative value makes nextInt throw IllegalArgumentException.
		return maxRandomMin == 0 ? 0 : new Random().nextInt(maxRandomMin);
	}

	public static String nowAsString(String nowStr, int basis, int hourVal, int minVal, int maxRandomMin) {
		return formatCalendar(parseCalendar(nowStr));
	}

}
