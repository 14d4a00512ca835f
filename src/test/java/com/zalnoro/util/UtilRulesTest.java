/*
 * Plain JUnit tests, without a Robolectric runner, of the util classes: date and time strings,
 * integer parsing, distance text and HttpUtil.httpPost's retry. Expected dates come from java.time
 * and today's date, so the tests hold on any day. The retry test runs its own HTTP peer on a
 * loopback ServerSocket.
 */
package com.zalnoro.util;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import org.junit.Test;

public class UtilRulesTest {

	@Test
	public void monthsAgoBorrowsYearsAndClampsTheDayToTheMonth() {
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMdd");
		// Going back 0 to 37 months crosses year boundaries, and LocalDate.minusMonths clamps the
		// day to the shorter month (from 31 March, one month back gives the last day of February),
		// so the method under test must do the same.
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
		// 2 days, 3 hours and 4 minutes is 183840 s, and only the day count is shown.
		assertEquals("2天前", TimeAgoUtil.getTimeAgo(ago(((2 * 24 + 3) * 60 + 4) * 60)));
		assertEquals("3小时前", TimeAgoUtil.getTimeAgo(ago((3 * 60 + 4) * 60)));
		assertEquals("5分前", TimeAgoUtil.getTimeAgo(ago(5 * 60 + 10)));
		// A negative age puts the time an hour ahead, which gives 0秒前.
		assertEquals("0秒前", TimeAgoUtil.getTimeAgo(ago(-3600)));
		// Text not in ago's yyyy-MM-dd HH:mm:ss pattern gives an empty string.
		assertEquals("", TimeAgoUtil.getTimeAgo("2015/03/07 09:05"));
	}

	@Test
	public void parseIntTrimsAndFallsBackToTheDefault() {
		assertEquals(42, NumberUtil.parseIntOrDefault(" 42 ", 0));
		assertEquals(-7, NumberUtil.parseIntOrDefault(null, -7));
		assertEquals(-7, NumberUtil.parseIntOrDefault("", -7));
		assertEquals(-7, NumberUtil.parseIntOrDefault("4.2", -7));
		// 99999999999 is above Integer.MAX_VALUE (2147483647), so it gets the default.
		assertEquals(-7, NumberUtil.parseIntOrDefault("99999999999", -7));
	}

	@Test
	public void distanceIsTruncatedToMetresBelowOneKilometreElseKilometres() {
		LatLng friend = new LatLng(31.23, 121.47);
		// The first point is converted and the second is not, yet the expected texts match the
		// latitude offsets alone; 556.6 m is cut to 556米 and 2226.4 m to 2公里, not rounded.
		LatLng converted = DistanceUtil.convertToBaidu(friend);
		// 0.005 and 0.02 degrees of latitude on the 6378137 m sphere: 556.6 m and 2226.4 m
		assertEquals("556米", DistanceUtil.formatDistance(converted.longitude, converted.latitude + 0.005,
				friend.longitude, friend.latitude));
		assertEquals("2公里", DistanceUtil.formatDistance(converted.longitude, converted.latitude - 0.02,
				friend.longitude, friend.latitude));
	}

	@Test
	public void aRetriedPostReturnsOnlyTheBodyOfTheAttemptThatWorked() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
			Thread peer = new Thread(() -> {
				// the first answer breaks off after a line, the second is whole
				for (String answer : new String[] { "Content-Length: 100\r\n\r\nfirst\n", "Content-Length: 6\r\n\r\nwhole\n" }) {
					try (Socket s = server.accept()) {
						BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
						int length = 0;
						for (String line; !(line = in.readLine()).isEmpty();)
							if (line.toLowerCase().startsWith("content-length:"))
								length = Integer.parseInt(line.substring(15).trim());
						in.skip(length);
						s.getOutputStream().write(("HTTP/1.1 200 OK\r\n" + answer).getBytes("UTF-8"));
					} catch (IOException e) {
						throw new UncheckedIOException(e);
					}
				}
			});
			peer.start();
			String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort() + "/";
			// The first reply promises 100 bytes but closes after 6, so only a retry can return
			// whole.
			assertEquals("whole\n", HttpUtil.httpPost(url, List.of(new BasicNameValuePair("v", "v2.0"))));
			peer.join();
		}
	}

	private static String ago(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
	}
}
