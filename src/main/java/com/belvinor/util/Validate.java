/*
 * Static checks: phone number format, whether the current time falls in an HH:mm window, and
 * whole-unit differences between two dates.
 */
package com.belvinor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 输入校验和时间计算
 */
public class Validate {

	/**
	 * 手机号码: 11位数字, 以1开头
	 */
	public static boolean validatePhoneNumber(String mobile) {
		// matches needs the whole string to fit, so 12 digits or a trailing space fail. A null
		// argument throws NullPointerException.
		return mobile.matches("1\\d{10}");
	}

	/**
	 * 当前时间是否在 HH:mm 时间段内(含两端)。开始或结束为空, 或无法解析时返回 false;
	 * 开始晚于结束时按跨夜处理, 例如 22:00-06:00。
	 */
	public static boolean ValidateTimeRange(String start, String end) {
		if (start == null || end == null || start.equals("") || end.equals("")) {
			return false;
		}
		int startMin, endMin;
		try {
			// Only hour and minute of the parsed value are used. The day it lands on does not
			// matter.
			startMin = minuteOfDay(new SimpleDateFormat("HH:mm").parse(start));
			endMin = minuteOfDay(new SimpleDateFormat("HH:mm").parse(end));
		} catch (ParseException e) {
			return false;
		}
		int nowMin = minuteOfDay(new Date());
		if (startMin <= endMin) {
			return nowMin >= startMin && nowMin <= endMin;
		}
		// Overnight example: 22:00 to 06:00 gives startMin 1320 and endMin 360. At 23:30 (1410)
		// the first test holds, while at 12:00 (720) neither does.
		return nowMin >= startMin || nowMin <= endMin;
	}

	private static int minuteOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}

	/**
	 * 两个时间的间隔(end - start), 取整: "d"天, 其他为秒
	 */
	public static int calInterval(Date start, Date end, String unit) {
		long ms = end.getTime() - start.getTime();
		if (unit.equals("d")) {
			// Integer division truncates toward zero. A 36-hour span gives 1 day, and a negative
			// 36-hour span gives -1.
			return (int) (ms / (24 * 60 * 60 * 1000L));
		}
		return (int) (ms / 1000L);
	}
}
