/*
 * Formats epoch milliseconds as "MM-dd HH:mm" in the default time zone, using one shared
 * formatter.
 */
package com.zalnoro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShortTimeFormat {

	static SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

	public static String formatTime(long time) {
		Date date = new Date(time);
		return format.format(date);
	}
}
