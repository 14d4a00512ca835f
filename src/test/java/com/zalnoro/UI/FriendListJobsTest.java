/*
 * Tests the friends tab and the older friend and group lists, logged in through the shared helpers
 * against the test server. Rows are read back through the list views' real adapters and checked by
 * type, text and visibility. Locate taps pass the package check and a confirm dialog before any
 * service starts. Broadcasts of locate progress and new messages are sent to the tab, and the
 * looper is run or awaited before rows are read.
 */
package com.zalnoro.UI;

import static com.zalnoro.UI.ListJobsSupport.addFriend;
import static com.zalnoro.UI.ListJobsSupport.addGroup;
import static com.zalnoro.UI.ListJobsSupport.login;
import static com.zalnoro.UI.ListJobsSupport.openFriendsTab;
import static com.zalnoro.UI.ListJobsSupport.row;
import static com.zalnoro.UI.ListJobsSupport.startedService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CareApi;
import com.zalnoro.api.LocationApi;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.CareGroupBean;
import com.zalnoro.bean.Group;
import com.zalnoro.bean.LocationHistory;
import com.zalnoro.bean.MessageInfo;
import com.zalnoro.message.store.MessageStore;
import com.zalnoro.service.GroupLocationService;
import com.zalnoro.service.LocationService;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** F1, S18 and the list side of F4/F10: the friends tab, its rows, receivers, badge and the package check. */
@RunWith(RobolectricTestRunner.class)
public class FriendListJobsTest extends JobsTestSupport {

	/**
	 * Finds the first row of a type, 1000 for a friend and 1001 for a group as the merge test
	 * shows, so tests need not depend on list order.
	 */
	private static int indexOfType(FriendsGroupActivity tab, int type) {
		for (int i = 0; i < tab.itemList.size(); i++) {
			if (tab.itemList.get(i).getType() == type) {
				return i;
			}
		}
		// A missing type fails the test at once instead of returning an index.
		throw new AssertionError("no row of type " + type);
	}

	@Test
	public void friendsTabListsFriendsAndGroupsInOneList() {
		login(false);
		addFriend(newPhone(), "Alice");
		addGroup("Family", newPhone(), newPhone());

		// Opened after both are added, so the tab's first load already holds them.
		FriendsGroupActivity tab = openFriendsTab();

		assertEquals(2, tab.itemList.size());
		View friend = row(tab.friendListView, indexOfType(tab, 1000));
		assertEquals("Alice", text(friend, R.id.name));
		// A friend who has not been located yet shows these prompt and status texts.
		assertEquals("马上定位获取好友位置", text(friend, R.id.position));
		assertEquals("还没发起好友定位", text(friend, R.id.status));
		View group = row(tab.friendListView, indexOfType(tab, 1001));
		assertEquals("Family", text(group, R.id.name));
		// The group row carries both members added with it.
		assertEquals(2, tab.itemList.get(indexOfType(tab, 1001)).getGroup().getGroupCares().size());
	}

	@Test
	public void mergeOrdersFriendsAndGroupsByNewestUpdate() {
		login(false);
		FriendsGroupActivity tab = openFriendsTab();
		Care old = new Care(), fresh = new Care();
		old.setUpdateTime("2015-01-01 08:00:00");
		fresh.setUpdateTime("2015-03-01 08:00:00");
		Group group = new Group();
		group.setUpdateTime("2015-02-01 08:00:00");

		ArrayList<CareGroupBean> items = tab.mergeFriendsAndGroups(new ArrayList<>(Arrays.asList(old, fresh)),
				new ArrayList<>(Arrays.asList(group)));

		// Newest first: fresh (March), then the group (February), then old (January). A group row
		// has no friend.
		assertEquals(Arrays.asList(fresh, null, old),
				Arrays.asList(items.get(0).getFriend(), items.get(1).getFriend(), items.get(2).getFriend()));
		assertEquals(group, items.get(1).getGroup());
		assertEquals(1001, items.get(1).getType());
		assertEquals(1000, items.get(2).getType());
	}

	@Test
	public void friendRowTapConfirmsOneLocateBehindThePackageCheck() {
		login(true);
		String alice = newPhone();
		addFriend(alice, "Alice");
		FriendsGroupActivity tab = openFriendsTab();

		// With login(true) the tap reaches the confirm dialog; with login(false), as the
		// recharge-prompt test shows, it does not.
		tab.friendListView.performItemClick(null, 0, 0);
		await(() -> tab.confirmDialog != null && tab.confirmDialog.isShowing());
		tab.confirmDialog.findViewById(R.id.positive_button).performClick();

		// Confirming starts LocationService with the tapped friend as its current care and closes
		// the dialog.
		assertNotNull(startedService(LocationService.class));
		assertEquals(alice, LocationService.currentCare.getCareMdn());
		assertFalse(tab.confirmDialog.isShowing());
	}

	@Test
	public void groupRowTapConfirmsLocatingEveryMember() {
		login(true);
		addGroup("Family", newPhone(), newPhone());
		FriendsGroupActivity tab = openFriendsTab();

		tab.friendListView.performItemClick(null, 0, 0);
		await(() -> tab.confirmDialog != null && tab.confirmDialog.isShowing());
		assertEquals("Family", ((TextView) tab.confirmDialog.findViewById(R.id.location_object_name)).getText().toString());
		tab.confirmDialog.findViewById(R.id.positive_button).performClick();

		assertNotNull(startedService(GroupLocationService.class));
		assertEquals("Family", GroupLocationService.currentGroup.getName());
		// The second member is checked as a sample of the members marked for locating.
		assertTrue(GroupLocationService.currentGroup.getGroupCares().get(1).isWillLocation());
	}

	@Test
	public void expiredPackageShowsTheRechargePromptThatSwitchesToTheRechargeTab() {
		login(false);
		addFriend(newPhone(), "Alice");
		FriendsGroupActivity tab = openFriendsTab();

		tab.friendListView.performItemClick(null, 0, 0);
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("套餐已过期，请先进行充值", text(prompt.getWindow().getDecorView(), R.id.name));
		// The prompt's positive button switches MainActivity to tab 1 instead of locating.
		prompt.findViewById(R.id.Positive_But).performClick();

		await(() -> ((MainActivity) tab.getParent()).tabHost.getCurrentTab() == 1);
		assertNull(tab.confirmDialog);
		// No confirm dialog was ever made and no service started.
		assertNull(startedService(LocationService.class));
	}

	@Test
	public void locateBroadcastsMarkTheRowsThenShowTheFix() {
		String me = login(true);
		String alice = newPhone();
		addFriend(alice, "Alice");
		addGroup("Family", newPhone(), newPhone());
		FriendsGroupActivity tab = openFriendsTab();
		Care care = tab.careList.get(0);
		// Status 1 with a 30000 ms countdown should read as waiting, with 30s left.
		care.setStatus(1);
		care.setCuntdown(30000);
		Group group = tab.groupList.get(0);
		group.setStatus(1);

		// The care and the group travel as parcelable extras under FriendOne and GroupOne.
		tab.sendBroadcast(new Intent("FrientLocationBroadcast").putExtra("FriendOne", care));
		tab.sendBroadcast(new Intent("GroupLocationBroadcast").putExtra("GroupOne", group));
		// Runs the main looper so both broadcasts reach the tab before the rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		View friend = row(tab.friendListView, indexOfType(tab, 1000));
		assertEquals("等待好友授权回复", text(friend, R.id.status));
		assertEquals("30s后结束", text(friend, R.id.status_new));
		assertEquals("等待好友们授权回复", text(row(tab.friendListView, indexOfType(tab, 1001)), R.id.status));

		// A real fix is made on the server and fetched through the API, so the care carries a
		// location history as it would after a finished locate.
		server.setPosition(alice, 39.9, 116.4, "北京市东城区东长安街", true);
		LocationApi api = LocationApi.getInstance();
		api.requestLocation(me, BaiduMapApplication.accessToken, BaiduMapApplication.userId, alice);
		care.setLocationHistory(api.getLocationResult(me, BaiduMapApplication.accessToken, BaiduMapApplication.userId, alice).getResponse());
		// Status 0 for the friend and 2 for the group end the locate, and the tab then clears
		// locating.
		care.setStatus(0);
		group.setStatus(2);
		tab.sendBroadcast(new Intent("FrientLocationBroadcast").putExtra("FriendOne", care));
		tab.sendBroadcast(new Intent("GroupLocationBroadcast").putExtra("GroupOne", group));
		await(() -> !tab.locating);
		friend = row(tab.friendListView, indexOfType(tab, 1000));
		assertEquals("北京市东城区东长安街", text(friend, R.id.position));
		// Both rows hide their spinners once the locate ends.
		assertEquals(View.GONE, friend.findViewById(R.id.loading).getVisibility());
		assertEquals(View.GONE, row(tab.friendListView, indexOfType(tab, 1001)).findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void newMessageShowsTheBadgeThatOpensTheHelperList() {
		login(false);
		FriendsGroupActivity tab = openFriendsTab();
		// The badge stays hidden while no message is unread.
		assertEquals(View.GONE, tab.msgCountLayout.getVisibility());
		MessageInfo msg = new MessageInfo();
		// A unique id and read flag 0 store one unread message, which the badge counts as 1.
		msg.setMsgId(System.nanoTime());
		msg.setTitle("hello");
		msg.setIsRead(0);
		new MessageStore(tab).saveMessage(msg);

		tab.sendBroadcast(new Intent("MessageReceiveBroadcast"));
		await(() -> tab.msgCountLayout.getVisibility() == View.VISIBLE);
		assertEquals("1", tab.msgCountText.getText().toString());
		tab.msgCountLayout.performClick();

		// The helper list is started from the tab's parent activity, not from the tab.
		Intent started = shadowOf(tab.getParent()).getNextStartedActivity();
		assertEquals(XuntaHelperActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void olderGroupListOpensTheTappedGroupsMap() {
		login(false);
		int id = addGroup("Family", newPhone(), newPhone());
		// The older list starts the map through its parent, so a plain activity serves as parent
		// to record the start.
		Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
		GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
		shadowOf(groups).setParent(parent);
		await(() -> groups.groupListView.getAdapter() != null);

		// Two members show as (2人) in the count field.
		assertEquals("(2人)", text(row(groups.groupListView, 0), R.id.CareCount));
		groups.groupListView.performItemClick(null, 0, 0);

		Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
		assertEquals(GroupMapActivity.class.getName(), started.getComponent().getClassName());
		// The group passed to the map is the tapped one, matched by id.
		assertEquals(id, ((Group) started.getParcelableExtra("Group")).getId());
	}

	@Test
	public void olderFriendListShowsFriendsAndOpensTheMap() {
		login(false);
		String alice = newPhone();
		addFriend(alice, "Alice");
		Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		shadowOf(friends).setParent(parent);
		ListView list = friends.friendListView;
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		assertEquals("Alice", text(row(list, 0), R.id.name));
		list.performItemClick(null, 0, 0);

		Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
		Care located = started.getParcelableExtra("FriendOne");
		assertEquals(alice, located.getCareMdn());

		// deleted meanwhile: the reload after her locate leaves the list empty
		CareApi.getInstance().deleteCare(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId, alice);
		// Status 0 ends the locate, which makes the list reload from the server and find no
		// friend.
		located.setStatus(0);
		friends.sendBroadcast(new Intent("FrientLocationBroadcast").putExtra("FriendOne", located));
		await(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void equalTimesCompareAsEqualInEachListOrder() {
		CareGroupBean a = new CareGroupBean(), b = new CareGroupBean();
		a.setUpdateTime("2015-01-01 08:00:00");
		b.setUpdateTime("2015-01-01 08:00:00");
		// Each comparator is built with a null argument and must still return 0 for equal times.
		assertEquals(0, new UpdateTimeComparator(null).compare(a, b));

		LocationHistory here = new LocationHistory(), there = new LocationHistory();
		here.setLocationTime("2015-01-01 08:00:00");
		there.setLocationTime("2015-01-01 08:00:00");
		assertEquals(0, new HistoryTimeComparator(null).compare(here, there));
		Care withFix = new Care(), alsoWithFix = new Care(), without = new Care(), alsoWithout = new Care();
		withFix.setLocationHistory(here);
		alsoWithFix.setLocationHistory(there);
		assertEquals(0, new LocationTimeComparator(null).compare(withFix, alsoWithFix));
		// Cares with no fix are compared by creation time, which is equal here.
		without.setCreateTime("2015-01-01 08:00:00");
		alsoWithout.setCreateTime("2015-01-01 08:00:00");
		assertEquals(0, new LocationTimeComparator(null).compare(without, alsoWithout));
	}
}
