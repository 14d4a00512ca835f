package com.zalnoro.util;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.model.LatLng;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class UtilRulesTest {

	@Test
	public void monthsAgoBorrowsYearsAndClampsTheDayToTheMonth() {
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMdd");
		for (int months = 0; months <= 37; months++)
			assertEquals("months=" + months, LocalDate.now().minusMonths(months).format(f),
					DateRangeUtil.getDateMonthsAgo(months));
	}

	@Test
	public void dayStartAndDayEndAreBothToday() {
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
		assertEquals(today, DateRangeUtil.getDayStart());
		assertEquals(today, DateRangeUtil.getDayEnd());
	}

	@Test
	public void shortTimeHasMonthDayHourMinuteButNoYear() {
		Calendar cal = Calendar.getInstance();
		cal.set(2015, Calendar.MARCH, 7, 9, 5, 59);
		assertEquals("03-07 09:05", ShortTimeFormat.formatTime(cal.getTimeInMillis()));
	}

	@Test
	public void timeAgoShowsOnlyTheLargestUnit() {
		assertEquals("2天前", TimeAgoUtil.getTimeAgo(ago(((2 * 24 + 3) * 60 + 4) * 60)));
		assertEquals("3小时前", TimeAgoUtil.getTimeAgo(ago((3 * 60 + 4) * 60)));
		assertEquals("5分前", TimeAgoUtil.getTimeAgo(ago(5 * 60 + 10)));
		assertEquals("0秒前", TimeAgoUtil.getTimeAgo(ago(-3600)));
		assertEquals("", TimeAgoUtil.getTimeAgo("2015/03/07 09:05"));
	}

	@Test
	public void parseIntTrimsAndFallsBackToTheDefault() {
		assertEquals(42, NumberUtil.parseIntOrDefault(" 42 ", 0));
		assertEquals(-7, NumberUtil.parseIntOrDefault(null, -7));
		assertEquals(-7, NumberUtil.parseIntOrDefault("", -7));
		assertEquals(-7, NumberUtil.parseIntOrDefault("4.2", -7));
		assertEquals(-7, NumberUtil.parseIntOrDefault("99999999999", -7));
	}

	@Test
	public void distanceIsTruncatedToMetresBelowOneKilometreElseKilometres() {
		LatLng friend = new LatLng(31.23, 121.47);
		LatLng converted = DistanceUtil.convertToBaidu(friend);
		// 0.005 and 0.02 degrees of latitude on the 6378137 m sphere: 556.6 m and 2226.4 m
		assertEquals("556米", DistanceUtil.formatDistance(converted.longitude, converted.latitude + 0.005,
				friend.longitude, friend.latitude));
		assertEquals("2公里", DistanceUtil.formatDistance(converted.longitude, converted.latitude - 0.02,
				friend.longitude, friend.latitude));
	}

	private static String ago(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
	}
}
