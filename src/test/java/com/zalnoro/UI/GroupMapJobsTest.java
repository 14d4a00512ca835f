/*
 * Drives the group map screen against the test server: showing members' last positions, locating
 * the whole group, and locating one member. familyGroup signs in an account with a package and a
 * group of two members, one who agreed to be located and one who did not. It stores their numbers
 * in static fields that the tests compare against. A locate goes through a confirm dialog that
 * starts GroupLocationService, and confirm builds and starts that service by hand from the
 * recorded intent. The tests then wait for markers, consent requests and the service to stop.
 */
package com.zalnoro.UI;

import static com.zalnoro.UI.ListJobsSupport.groups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.Gson;
import com.zalnoro.BaiduMapApplication;
import com.zalnoro.TestServer;
import com.zalnoro.api.GroupApi;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.Group;
import com.zalnoro.bean.GroupCare;
import com.zalnoro.service.GroupLocationService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** F9 a group on the map, F10 locate the whole group, F11 locate one member. */
@RunWith(RobolectricTestRunner.class)
public class GroupMapJobsTest extends JobsTestSupport {
	/** The members of the signed-in account's group: who agreed to be located and who did not. */
	static String agreed, refusing;

	/** Signs in with a package and a group of a member who agreed to be located and one who did not. */
	static ArrayList<Group> familyGroup(String mdn) {
		// Member numbers keep the caller's first 10 digits and end in 2 and 3, so 18900040011
		// gives 18900040012 and 18900040013; a caller number ending in 2 or 3 would collide with a
		// member.
		agreed = mdn.substring(0, 10) + "2";
		refusing = mdn.substring(0, 10) + "3";
		signIn(mdn);
		TestServer.get().grantPackage(mdn, 1);
		TestServer.get().setPosition(agreed, 31.23, 121.47, "上海市黄浦区南京东路", true);
		// The final false makes this member the one who refused, so a group locate asks them for
		// consent instead of drawing them.
		TestServer.get().setPosition(refusing, 23.12, 113.26, "广州市越秀区中山五路", false);
		GroupApi api = GroupApi.getInstance();
		// Creates the group on the server and keeps its id for adding the members.
		int id = api.addGroup(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, "家人", 1).getObj().getId();
		List<GroupCare> members = new ArrayList<>();
		// List order sets the member order: the agreed member first, the refusing one second.
		for (String[] m : new String[][] { { agreed, "爸爸" }, { refusing, "哥哥" } }) {
			GroupCare c = new GroupCare();
			c.setGroupCareMdn(m[0]);
			c.setName(m[1]);
			c.setNickname(m[1]);
			members.add(c);
		}
		// Both members are sent in one call as a JSON array of GroupCare.
		api.addGroupCare(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, id, new Gson().toJson(members));
		// Re-read from the server, so the returned group includes both members.
		return groups();
	}

	/** Opens the map as the friends tab does and lets the avatar pager come up. */
	static GroupMapActivity openMap(ArrayList<Group> all) {
		// Group is the group shown; AllGroup is the whole list, which the screen hands back on
		// back.
		Intent open = new Intent().putExtra("Group", all.get(0)).putParcelableArrayListExtra("AllGroup", all);
		GroupMapActivity map = Robolectric.buildActivity(GroupMapActivity.class, open).setup().get();
		// One second of fake time lets the avatar pager build its pages.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return map;
	}

	/** Confirms the locate dialog once the package check passed and runs the service it started. */
	static GroupLocationService confirm(GroupMapActivity map, String title) {
		// The dialog shows only after an asynchronous package check, so the test waits for it.
		await(() -> map.customView != null && map.customView.isShowing());
		assertEquals(title, ((TextView) map.customView.findViewById(R.id.location_object_name)).getText().toString());
		map.customView.findViewById(R.id.positive_button).performClick();
		// The confirm click only records a service start; the service is built from that intent
		// and given one start command so its locate work runs.
		Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
		return Robolectric.buildService(GroupLocationService.class, started).create().startCommand(0, 1).get();
	}

	/**
	 * Only Marker overlays count; other overlay kinds are skipped.
	 */
	static List<Marker> markers(GroupMapActivity map) {
		List<Marker> found = new ArrayList<>();
		for (Overlay o : map.baiduMap.getOverlays())
			if (o instanceof Marker)
				found.add((Marker) o);
		return found;
	}

	static String status(GroupMapActivity map) {
		return text(map, R.id.locate_status_text);
	}

	@Test
	public void groupMapShowsMembersLastPositionsWithPagerAndMarkersInStep() {
		String me = "18900040001";
		familyGroup(me);
		// One locate of the agreed member before the map opens gives that member a last position,
		// so exactly one marker shows; the refusing member has none.
		GroupApi.getInstance().getLocationGroupCareMdn(me, BaiduMapApplication.accessToken, BaiduMapApplication.userId,
				groups().get(0).getId(), agreed);
		ArrayList<Group> all = groups();
		GroupMapActivity map = openMap(all);

		assertEquals("家人", ((TextView) map.findViewById(R.id.title_name)).getText().toString());
		List<Marker> markers = markers(map);
		assertEquals(1, markers.size());
		// The marker has z-index 0, like the agreed member's pager position; tapping it moves the
		// pager from 1 back to 0 and recenters on 31.23.
		assertEquals(0, markers.get(0).getZIndex());
		assertEquals(2, map.avatarPager.getAdapter().getCount());
		View second = map.avatarViews.get(1).getContentView();
		assertEquals("哥哥", ((TextView) second.findViewById(R.id.name)).getText().toString());

		map.avatarPager.setCurrentItem(1);
		map.baiduMap.tapMarker(markers.get(0));
		assertEquals(0, map.avatarPager.getCurrentItem());
		assertEquals(31.23, map.baiduMap.getMapStatus().target.latitude, 1e-9);

		second.findViewById(R.id.sms_btn).performClick();
		assertEquals("smsto:" + refusing, shadowOf(map).getNextStartedActivity().getDataString());
		// Back finishes with result 2 and returns an AllGroup list equal to the one passed in.
		map.findViewById(R.id.back).performClick();
		assertTrue(map.isFinishing());
		assertEquals(2, shadowOf(map).getResultCode());
		assertEquals(all, shadowOf(map).getResultIntent().getParcelableArrayListExtra("AllGroup"));
	}

	@Test
	public void locatingTheGroupDrawsWhoAgreedAndAsksTheOtherForConsentOnce() {
		String me = "18900040011";
		GroupMapActivity map = openMap(familyGroup(me));
		// There was no earlier locate, so no markers exist until the service runs.
		assertTrue(markers(map).isEmpty());

		map.findViewById(R.id.group_loc).performClick();
		GroupLocationService service = confirm(map, "家人");
		// Waits for both outcomes: the agreed member drawn and one consent request sent to the
		// refusing member.
		await(() -> markers(map).size() == 1 && TestServer.get().consentRequests(refusing).size() == 1);
		// With polls every 50 ms, another 300 ms gives the service several more rounds; any
		// repeated consent request would then fail the single-request check below.
		sleep(300);
		service.onDestroy(); // stopped as at logout: its threads end
		await(GroupLocationService::isStopped);

		assertEquals(List.of(me), TestServer.get().consentRequests(refusing));
		// The refusing member is still in the group after the locate.
		assertEquals(2, groups().get(0).getGroupCares().size());
		await(() -> ShadowToast.showedToast("哥哥发送验证短信成功"));
		await(() -> "获取位置成功".equals(status(map)));
		// The refusing member's page hides the locate status row.
		map.avatarPager.setCurrentItem(1);
		assertEquals(View.GONE, map.findViewById(R.id.locate_status_layout).getVisibility());
	}

	@Test
	public void locatingOneMemberAsksOnlyThatMember() {
		GroupMapActivity map = openMap(familyGroup("18900040021"));
		CareforGroup father = map.group.getGroupCares().get(0);

		// Tapping the first member's avatar locates only that member, and the dialog names them.
		map.avatarViews.get(0).getContentView().findViewById(R.id.friend_icon).performClick();
		confirm(map, "爸爸");
		await(GroupLocationService::isStopped);

		assertEquals(1, markers(map).size());
		// No consent request reaches the refusing member and that member is not marked for
		// locating; only the first member is marked as located.
		assertTrue(TestServer.get().consentRequests(refusing).isEmpty());
		assertTrue(map.group.getGroupCares().get(0).isIsLocalSucceed());
		assertFalse(map.group.getGroupCares().get(1).isWillLocation());
		assertEquals(agreed, father.getCareMdn());
	}
}
