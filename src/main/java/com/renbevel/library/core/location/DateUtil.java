/*
 * Builds time values from the default-time-zone Calendar: a timestamp for a given hour and minute
 * of today, and today's date as a yyyy-MM-dd string.
 */
package com.renbevel.library.core.location;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <br>功能简述: 时间操作类
 * <br>功能详细描述:
 */

public class DateUtil {

	public static int typeOne = 1;
	public static int typeTwo = 2;
	public static int typeThree = 3;
	private static long lastTimestamp = 0;

	/**
	 * 将小时分钟值转换为时间戳
	 * @param hour int
	 * @param minute int
	 * @return 时间戳 
	 */
	public static long getTimeInMillis(int hour, int minute) {
		// Only the hour and minute are replaced, and the date, seconds and milliseconds come from
		// now. Calling at 10:15:42.500 with (8, 30) yields today at 08:30:42.500.
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, hour);
		now.set(Calendar.MINUTE, minute);
		long time = now.getTimeInMillis();
		Logger.warn("time : " + time);
		return time;
	}

	/**
	 * 得到固定格式的日期字符串
	 * @return 当前日期的字符串
	 */
	public static String getDateString () {
		SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd");
		return dateFormat.format (new Date ());
	}
}
