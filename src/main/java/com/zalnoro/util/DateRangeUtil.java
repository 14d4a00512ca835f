/*
 * Builds yyyyMMdd date strings: the date a given number of months before today, and today's date
 * for the day start and end. getDateMonthsAgo works on the current year, month and day fields and
 * clamps the day to the length of the target month.
 */
package com.zalnoro.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateRangeUtil
{
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	public static String getDateMonthsAgo(int months)
	{
		Date now = new Date();
		@SuppressWarnings("deprecation")
		int nowYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(now));
		@SuppressWarnings("deprecation")
		int nowMonth = Integer.parseInt(new SimpleDateFormat("MM").format(now));
		@SuppressWarnings("deprecation")
		int nowDate = Integer.parseInt(new SimpleDateFormat("dd").format(now));
		String result = "";
		int resultYear;
		int resultMonth;
		int resultDate;
		resultYear = nowYear;
		// Reaching January or earlier borrows whole years: in March, months 14 gives (14-3)/12+1 =
		// 1 year back and month -(11%12)+12 = 1, January of last year; months 3 gives December of
		// last year.
		if (nowMonth - months <= 0)
		{
			resultYear -= (months - nowMonth) / 12 + 1;
			resultMonth = (months - nowMonth) % 12 * -1 + 12;
		} else
		{
			resultMonth = nowMonth - months;
		}
		// Days 29 to 31 are clamped: February gets 29 in a leap year and 28 otherwise, and day 31
		// becomes 30 in April, June, September or November.
		if (nowDate > 28)
		{
			if (resultMonth == 2)
			{
				if (resultYear % 400 == 0 || resultYear % 4 == 0
						&& resultYear % 100 != 0)
				{
					resultDate = 29;
				} else
				{
					resultDate = 28;
				}
			} else if ((resultMonth == 4 || resultMonth == 6
					|| resultMonth == 9
					|| resultMonth == 11) && nowDate == 31)
			{
				resultDate = 30;
			} else
			{
				resultDate = nowDate;
			}
		} else
		{
			resultDate = nowDate;
		}
		result = String.valueOf(resultYear);
		String strMonth = resultMonth < 10 ? "0" + resultMonth
				: String.valueOf(resultMonth);

		result += strMonth;
		String strDate = "";

		strDate = resultDate < 10 ? "0" + resultDate : String.valueOf(resultDate);
		result += strDate;
		return result;
	}

	public static String getDayStart()
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// The yyyyMMdd pattern drops the reset time fields, so the result is just today's date.
		return dateFormat.format(cal.getTime());
	}

	public static String getDayEnd()
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		// As in getDayStart, only the date part is formatted, so this also returns today's date.
		return dateFormat.format(cal.getTime());
	}

}
