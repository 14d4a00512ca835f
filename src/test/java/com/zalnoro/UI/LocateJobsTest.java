/*
 * Drives a one-off locate of a friend from the map screen against the test server. Each test signs
 * in, optionally grants a package, sets the friend's position and consent on the server, opens the
 * friend's map and taps the card's friend icon. locate() confirms the dialog, then builds and
 * starts LocationService by hand from the intent the app recorded, because Robolectric only
 * records service starts. The tests then wait on the static LocationService.isStopped() and the
 * map's status text, and check the marker, the address card, toasts and the server's consent
 * requests and SMS.
 */
package com.zalnoro.UI;

import static com.zalnoro.UI.ListJobsSupport.addFriend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.baidu.mapapi.map.Marker;
import com.zalnoro.CustomView.ConfirmDialog;
import com.zalnoro.TestServer;
import com.zalnoro.service.LocationService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F4 locate a friend once from the map, behind the package check. */
@RunWith(RobolectricTestRunner.class)
public class LocateJobsTest extends JobsTestSupport {

	/**
	 * Reads the map's locate status line through the inherited text(); the tests poll it to learn
	 * how a locate ended.
	 */
	static String status(FriendMapActivity map) {
		return text(map, R.id.locate_status_text);
	}

	/** Taps the card's friend icon, confirms "1次" once the package check passed, and runs the service started. */
	static LocationService locate(FriendMapActivity map) {
		map.findViewById(R.id.location_infos).findViewById(R.id.friend_icon).performClick();
		// The confirm dialog field is set only once the package check has passed, so it is polled
		// for being set and showing before its positive button can be tapped.
		await(() -> map.customView != null && map.customView.isShowing());
		map.customView.findViewById(R.id.positive_button).performClick();
		// The tap only records a service start with the shadow application; this takes the oldest
		// unread start, so no other start may be pending at this point.
		Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
		// One start command with flags 0 and startId 1 runs the locate, and the live service is
		// returned so a test can shorten its wait or destroy it.
		return Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
	}

	@Test
	public void locatingAnAgreedFriendPutsTheNewPositionOnTheMap() {
		signIn("18900030001");
		TestServer.get().grantPackage("18900030001", 1);
		TestServer.get().setPosition("18900030002", 39.91, 116.40, "北京市东城区东长安街", true);
		FriendMapActivity map = FriendMapJobsTest.openMap(addFriend("18900030002", "小红"));
		// The map starts with no overlay, so after the locate the first overlay is the friend's
		// new marker.
		assertTrue(map.baiduMap.getOverlays().isEmpty());

		locate(map);
		// Waits for both the stopped service and the success status, so the marker and card checks
		// below see the finished state.
		await(() -> LocationService.isStopped() && "获取位置成功".equals(status(map)));

		// Latitude is compared as a double, with a 1e-9 tolerance.
		assertEquals(39.91, ((Marker) map.baiduMap.getOverlays().get(0)).getPosition().latitude, 1e-9);
		assertEquals("北京市东城区东长安街", text(map.findViewById(R.id.location_infos), R.id.location));
		await(() -> ShadowToast.showedToast("小红定位成功"));
	}

	@Test
	public void anUnpaidAccountGetsTheRechargePromptInsteadOfALocate() {
		signIn("18900030011");
		// No package is granted, so the friend-icon tap hits the expired-package prompt instead of
		// the locate confirm.
		FriendMapActivity map = FriendMapJobsTest.openMap(addFriend("18900030012", "小蓝"));

		map.findViewById(R.id.location_infos).findViewById(R.id.friend_icon).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("套餐已过期，请先进行充值", ((TextView) prompt.findViewById(R.id.name)).getText().toString());
		// Confirming the prompt sends the recharge broadcast and finishes the map.
		prompt.findViewById(R.id.Positive_But).performClick();
		await(map::isFinishing);

		Application app = RuntimeEnvironment.getApplication();
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "GotoFillMoneyBroadcast".equals(i.getAction())));
		// No service start is recorded and the locate confirm field stays null, so no locate
		// began.
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(map.customView == null);
	}

	@Test
	public void aFriendWhoHasNotAgreedGetsOneConsentSmsAndTheLocateTimesOut() {
		signIn("18900030021");
		TestServer.get().grantPackage("18900030021", 1);
		// The final false sets this friend as not having agreed to be located, unlike the first
		// test's true.
		TestServer.get().setPosition("18900030022", 23.12, 113.26, "广州市越秀区中山五路", false);
		FriendMapActivity map = FriendMapJobsTest.openMap(addFriend("18900030022", "小绿"));

		// The remaining time is cut to 1000 so the unanswered locate times out quickly.
		locate(map).setRemainingTime(1000);
		await(() -> LocationService.isStopped() && status(map).startsWith("对方拒绝定位授权"));

		// Exactly one consent request, from the signed-in number, is recorded for the friend.
		assertEquals(List.of("18900030021"), TestServer.get().consentRequests("18900030022"));
		assertTrue(TestServer.get().lastSms("18900030022").contains("请求查看您的位置"));
		assertTrue(ShadowToast.showedToast("已发送请求短信到小绿"));
		assertTrue(ShadowToast.showedToast("好友没有验证通过你的定位请求"));
		assertTrue(map.baiduMap.getOverlays().isEmpty());

		locate(map).onDestroy(); // stopped, as at logout: its threads end
		// The stopped flag is static, so the test waits for it and leaves no locate running.
		await(LocationService::isStopped);
	}
}
