/*
 * Drives the single-friend map screen, the friend settings screen, the friend history screen and
 * the locate-records screen under Robolectric against the shared test server. Each test signs in
 * its own fixed number and seeds server state: a package, a friend's position and a friend entry.
 * Most tests then make one locate request and one result fetch, so the friend carries a known
 * address. Screens are built from the same Intent extras the app passes between them. Results go
 * back through receiveResult so the caller's onActivityResult runs, and asynchronous work is
 * waited for with await.
 */
package com.zalnoro.UI;

import static com.zalnoro.UI.ListJobsSupport.addFriend;
import static com.zalnoro.UI.ListJobsSupport.friend;
import static com.zalnoro.UI.ListJobsSupport.ownFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.cn21.where.android.R;

import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.zalnoro.BaiduMapApplication;
import com.zalnoro.TestServer;
import com.zalnoro.api.LocationApi;
import com.zalnoro.bean.Care;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** F3 a friend on the map, F5 rename/delete, F6 history, F7 my locate records, F13 my own location. */
@RunWith(RobolectricTestRunner.class)
public class FriendMapJobsTest extends JobsTestSupport {

	/** A friend the account has located once (through the locate API), as the list then holds it. */
	static Care locatedFriend(String mdn, String friendMdn, String name) {
		// Signing in comes first because the package grant, the position and both locate calls key
		// on this mdn and on the token and user id that signIn stores.
		signIn(mdn);
		// Gives the account a package, which the locate request below needs to pass its package
		// check.
		TestServer.get().grantPackage(mdn, 1);
		// The final true marks the friend as agreeing to be located; this address is what the map
		// card, history rows and records rows later show.
		TestServer.get().setPosition(friendMdn, 31.23, 121.47, "上海市黄浦区南京东路", true);
		addFriend(friendMdn, name);
		// The request must precede the result fetch; together they leave exactly one locate record
		// on the server, which locateRecordsListMyRequests counts.
		LocationApi.getInstance().requestLocation(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, friendMdn);
		LocationApi.getInstance().getLocationResult(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, friendMdn);
		// Re-reads the friend from the list, so the returned Care carries the located state rather
		// than the state addFriend built.
		return friend(friendMdn);
	}

	/**
	 * Opens the map as the list does, with the friend under the FriendOne extra, and takes it
	 * through create, start and resume.
	 */
	static FriendMapActivity openMap(Care friend) {
		return Robolectric.buildActivity(FriendMapActivity.class, new Intent().putExtra("FriendOne", friend)).setup().get();
	}

	/**
	 * The set button opens the popup menu, then the row at item is clicked; row 0 opens friend
	 * settings and row 1 opens history, as the tests below use them.
	 */
	static void clickMenu(FriendMapActivity map, int item) {
		map.findViewById(R.id.set).performClick();
		ListView menu = map.menuPopup.getContentView().findViewById(R.id.popup_menu_listview);
		menu.performItemClick(menu, item, item);
	}

	@Test
	public void friendMapShowsCardMarkerAndDistanceAndOffersZoomCallSmsAndMyPosition() {
		Care friend = locatedFriend("18900020001", "18900020002", "小明");
		// The friend is at 31.23 and the own fix at 31.22 on the same longitude, so they are 0.01
		// degree apart, about 1.1 km, which the card shows as 1 km.
		ownFix(31.22, 121.47);
		FriendMapActivity map = openMap(friend);

		assertEquals("小明", text(map, R.id.title_name));
		View card = map.findViewById(R.id.location_infos);
		assertEquals("上海市黄浦区南京东路", text(card, R.id.location));
		assertEquals("1公里", text(card, R.id.distance));
		// The friend marker must be the only overlay, because own location is drawn as location
		// data, which is checked at 82.
		Marker marker = (Marker) map.baiduMap.getOverlays().get(0);
		assertEquals(1, map.baiduMap.getOverlays().size());
		assertEquals(31.23, marker.getPosition().latitude, 1e-9);
		assertEquals(R.drawable.locate_descriptor, marker.getIcon().resourceId);
		// The info popup is added to the map view itself and anchored through its
		// MapViewLayoutParams at the friend's latitude.
		assertSame(map.mapView, map.popupView.getParent());
		assertEquals(31.23, ((MapViewLayoutParams) map.popupView.getLayoutParams()).position.latitude, 1e-9);
		// The popup becomes visible only after a delay, so 500 ms of fake time pass on the looper
		// before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, map.popupView.getVisibility());
		assertEquals(31.22, map.baiduMap.getLocationData().latitude, 1e-9);

		// Centering on self moves the map target to the own fix; tapping the marker then builds a
		// new popup view on the map and recenters on the friend.
		map.findViewById(R.id.locmyself).performClick();
		assertEquals(31.22, map.baiduMap.getMapStatus().target.latitude, 1e-9);
		View oldPopup = map.popupView;
		map.baiduMap.tapMarker(marker);
		assertTrue(oldPopup != map.popupView && map.popupView.getParent() == map.mapView);
		assertEquals(31.23, map.baiduMap.getMapStatus().target.latitude, 1e-9);

		// Clicks zoom-in until the max-zoom toast appears, at most 10 times, so the starting zoom
		// level does not matter; zoom-out below gets up to 20 clicks to reach the min-zoom toast.
		for (int i = 0; i < 10 && !"已经放至最大！".equals(ShadowToast.getTextOfLatestToast()); i++)
			map.findViewById(R.id.map_zoom_in).performClick();
		assertEquals("已经放至最大！", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 20 && !"已经缩至最小！".equals(ShadowToast.getTextOfLatestToast()); i++)
			map.findViewById(R.id.map_zoom_out).performClick();
		assertEquals("已经缩至最小！", ShadowToast.getTextOfLatestToast());

		// The call and SMS buttons start activities addressed to the friend's number, with tel:
		// and smsto: URIs.
		card.findViewById(R.id.phone_btn).performClick();
		Intent call = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:18900020002", call.getDataString());
		card.findViewById(R.id.sms_btn).performClick();
		Intent sms = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:18900020002", sms.getDataString());
	}

	@Test
	public void myOwnFixIsBroadcastAndDrawnOnAnOpenMap() {
		signIn("18900020011");
		// This friend was never located, so the card shows the not-yet-located text, and the map
		// has no own location data until a fix arrives.
		FriendMapActivity map = openMap(addFriend("18900020012", "小刚"));
		assertEquals("还没发起定位", text(map.findViewById(R.id.location_infos), R.id.distance));
		assertNull(map.baiduMap.getLocationData());

		// A single fix must do three things: store the location on the application, send
		// MyselfLocationBroadcast and make the open map draw own location with the mylocal marker.
		ownFix(30.5, 114.3);

		assertEquals(30.5, BaiduMapApplication.location.getLatitude(), 1e-9);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "MyselfLocationBroadcast".equals(i.getAction())));
		assertEquals(114.3, map.baiduMap.getLocationData().longitude, 1e-9);
		assertEquals(R.drawable.mylocal, map.baiduMap.getLocationConfigeration().customMarker.resourceId);
	}

	@Test
	public void renamingAFriendSavesTheNicknameAndTellsTheListToReload() {
		FriendMapActivity map = openMap(locatedFriend("18900020021", "18900020022", "小李"));
		// Menu row 0 starts friend settings for a result, with request code 2.
		clickMenu(map, 0);
		IntentForResult open = shadowOf(map).getNextStartedActivityForResult();
		assertEquals(2, open.requestCode);
		// Built from the very intent the map started, so the screen holds the same friend.
		FriendSetActivity set = Robolectric.buildActivity(FriendSetActivity.class, open.intent).setup().get();
		assertEquals("18900020022", text(set, R.id.Mdn));

		set.nickNameEdit.setText("老李");
		// Going back after a nickname edit asks whether to save; the positive button confirms, and
		// the save runs asynchronously until the screen finishes.
		set.findViewById(R.id.back).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Positive_But).performClick();
		await(set::isFinishing);

		assertEquals("老李", friend("18900020022").getNickName());
		// Settings returns code 2; the map answers code 2 by finishing with code 3 and
		// CareListDataChangeKey set, which the friend list takes as a reload signal.
		assertEquals(2, shadowOf(set).getResultCode());
		shadowOf(map).receiveResult(open.intent, 2, shadowOf(set).getResultIntent());
		assertTrue(map.isFinishing());
		assertEquals(3, shadowOf(map).getResultCode());
		assertTrue(shadowOf(map).getResultIntent().getBooleanExtra("CareListDataChangeKey", false));
	}

	@Test
	public void deletingAFriendRemovesItOnTheServer() {
		signIn("18900020031");
		Care friend = addFriend("18900020032", "小王");
		Intent open = new Intent().putExtra("FriendOne", friend);
		// Settings is opened directly, without the map, because deletion only needs the FriendOne
		// extra.
		FriendSetActivity set = Robolectric.buildActivity(FriendSetActivity.class, open).setup().get();

		set.findViewById(R.id.delete_but).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirm dialog's question is read from its content view under the name id.
		assertEquals("确认删除该好友？", text(confirm.findViewById(android.R.id.content), R.id.name));
		confirm.findViewById(R.id.Positive_But).performClick();
		await(set::isFinishing);

		// friend returns null once the server no longer lists the number.
		assertNull(friend("18900020032"));
		assertTrue(shadowOf(set).getResultIntent().getBooleanExtra("FriendDeleteFlag", false));
	}

	@Test
	public void historyOpensBeforeAnyOwnFixAndListsTodaysFixes() {
		// The friend is located, but no ownFix is made, so history must open without any own
		// location.
		FriendMapActivity map = openMap(locatedFriend("18900020041", "18900020042", "小赵"));
		clickMenu(map, 1);
		FriendMapHistoryActivity history = Robolectric
				.buildActivity(FriendMapHistoryActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();

		// The adapter is set only after the history load returns.
		await(() -> history.listView.getAdapter() != null);
		View row = history.listView.getAdapter().getView(0, null, history.listView);
		assertEquals("上海市黄浦区南京东路", text(row, R.id.position));
		// The fix was made during this test, so its date shows as the today label.
		assertEquals("今天", text(row, R.id.create_time));
	}

	@Test
	public void historyOfAFriendNeverLocatedShowsTheEmptyState() {
		signIn("18900020051");
		Intent open = new Intent().putExtra("FriendOne", addFriend("18900020052", "小孙"));
		// This friend was never located, so the history load finds no records: the empty view
		// shows, a no-records toast appears and the list is hidden.
		FriendMapHistoryActivity history = Robolectric.buildActivity(FriendMapHistoryActivity.class, open).setup().get();

		await(() -> history.findViewById(R.id.nullData).getVisibility() == View.VISIBLE);
		assertEquals("没有记录", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, history.listView.getVisibility());
	}

	@Test
	public void locateRecordsListMyRequests() {
		locatedFriend("18900020061", "18900020062", "小周");
		// This boolean extra switches the screen to the account's own locate records, with the
		// records title.
		Intent open = new Intent().putExtra("PositionHistoryActivity_PositionFalg", true);
		PositionHistoryActivity records = Robolectric.buildActivity(PositionHistoryActivity.class, open).setup().get();

		await(() -> records.listView.getAdapter() != null);
		assertEquals("定位记录", text(records, R.id.title));
		// Exactly one row, from the single locate request that locatedFriend made.
		assertEquals(1, records.listView.getAdapter().getCount());
		View row = records.listView.getAdapter().getView(0, null, records.listView);
		assertEquals("上海市黄浦区南京东路", text(row, R.id.position));
		assertEquals("小周", text(row, R.id.nick_name));
	}
}
