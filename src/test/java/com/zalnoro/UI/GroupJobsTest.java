/*
 * Exercises group creation, the member picker's limit, and group editing and deletion through the
 * screens the user would touch. setName and pickMembers open the name screen and the contact
 * picker from a caller and drive them. They then pass the screen's own result code and intent back
 * through receiveResult, so the caller's onActivityResult updates its state as on a device. Groups
 * are seeded on the server with addGroup and read back with groups(). Finished screens report to
 * the friends tab's parent activity, after which the tab reloads its list.
 */
package com.zalnoro.UI;

import static com.zalnoro.UI.ListJobsSupport.addGroup;
import static com.zalnoro.UI.ListJobsSupport.contacts;
import static com.zalnoro.UI.ListJobsSupport.groups;
import static com.zalnoro.UI.ListJobsSupport.login;
import static com.zalnoro.UI.ListJobsSupport.nextStarted;
import static com.zalnoro.UI.ListJobsSupport.openFriendsTab;
import static com.zalnoro.UI.ListJobsSupport.pickAddMenuItem;
import static com.zalnoro.UI.ListJobsSupport.row;
import static com.zalnoro.UI.ListJobsSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.cn21.where.android.R;

import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.Group;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F8 and F12: creating a group with a name and picked members, editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest extends JobsTestSupport {

	/** Opens the name screen from the caller's name row, types the name and commits it. */
	private static void setName(Activity caller, String name) {
		// The name row starts the name screen for a result, and nextStarted returns that request.
		caller.findViewById(R.id.group_name_layout).performClick();
		IntentForResult opened = nextStarted(caller);
		GroupNameSetActivity nameSet = start(GroupNameSetActivity.class, opened.intent);
		((EditText) nameSet.findViewById(R.id.group_name)).setText(name);
		nameSet.findViewById(R.id.commit_button).performClick();
		// The caller gets whatever code and intent the commit set, not values made up by the test.
		shadowOf(caller).receiveResult(opened.intent, shadowOf(nameSet).getResultCode(), shadowOf(nameSet).getResultIntent());
	}

	/** A finger's tap on the middle of the view, through the activity's touch dispatch. */
	private static void tap(Activity activity, View view) {
		// Idling first lets layout run, so the view's window position and size are known before
		// the tap point is computed.
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The tap point is the view's center: a view at 100,200 sized 80 by 60 is tapped at
		// 140,230.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// DOWN and UP share a downTime and a position; UP comes 50 ms later, well short of a long
		// press, so the pair reads as a tap.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling afterwards runs the click that the touch handling posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the picker by tapping the add tile, ticks the first contacts and commits them. */
	private static void pickMembers(Activity caller, View addTile, int count) {
		// The add tile gets a dispatched touch, not performClick, so the event passes through the
		// caller's own touch dispatch first.
		tap(caller, addTile);
		IntentForResult opened = nextStarted(caller);
		ContactActivitys picker = start(ContactActivitys.class, opened.intent);
		// Contacts load asynchronously, and the rows exist only once the adapter is set.
		await(() -> picker.contactList.getAdapter() != null);
		// Ticks rows 0 to count - 1 in list order, so members come out in the order the contacts
		// were given.
		for (int i = 0; i < count; i++) {
			row(picker.contactList, i).findViewById(R.id.checkbox).performClick();
		}
		// Commit is clicked only once the picker has recorded a ticked box.
		await(() -> picker.anyContactChecked);
		picker.findViewById(R.id.commit_add_button).performClick();
		shadowOf(caller).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/**
	 * Linear search of the server's groups by id; it returns null when no group matches, which the
	 * delete test relies on.
	 */
	private static Group serverGroup(int id) {
		for (Group g : groups()) {
			if (g.getId() == id) {
				return g;
			}
		}
		return null;
	}

	/** A group of the logged-in user with these members, as the edit screen receives it. */
	private static Group group(String name, String... members) {
		// addGroup returns the new id, and the group is fetched back so it holds the server's
		// member list.
		return serverGroup(addGroup(name, members));
	}

	private static GroupSetActivity openGroupSet(Group group) {
		// Window focus is given after setup, as on a device once the window shows.
		GroupSetActivity set = Robolectric.buildActivity(GroupSetActivity.class,
				new Intent().putExtra("GroupOne", group)).setup().windowFocusChanged(true).get();
		return set;
	}

	/** The member cell at that index of the edit screen's grid (5 to a row). */
	private static View cell(GroupSetActivity set, int index) {
		// The row is index / 5 and the column is index % 5, so index 7 is row 1, column 2.
		return ((LinearLayout) set.groupListLayout.getChildAt(index / 5)).getChildAt(index % 5);
	}

	@Test
	public void createGroupWithANameAndPickedMembers() {
		login(false);
		String bob = newPhone(), dan = newPhone();
		// The two contacts become the picker's first two rows, in this order.
		contacts("Bob", bob, "Dan", dan);
		FriendsGroupActivity tab = openFriendsTab();
		// Add-menu item 1 creates a group, started for request code 1.
		IntentForResult opened = pickAddMenuItem(tab, 1);
		assertEquals(1, opened.requestCode);
		AddGroupActivity add = start(AddGroupActivity.class, opened.intent);

		setName(add, "Family");
		// The add tile sits on the first page of the add screen's pager.
		pickMembers(add, add.pageViews.get(0).findViewById(R.id.scan_contact), 2);
		assertEquals(2, add.groupMembers.size());
		add.findViewById(R.id.add_but).performClick();
		await(add::isFinishing);

		assertEquals(1, shadowOf(add).getResultCode());
		// The result goes to the tab's parent, the activity that started the add screen; the tab
		// then reloads and should list just the new group.
		shadowOf(tab.getParent()).receiveResult(opened.intent, 1, shadowOf(add).getResultIntent());
		await(() -> tab.itemList.size() == 1);
		Group created = tab.itemList.get(0).getGroup();
		assertEquals("Family", created.getName());
		// Members keep the pick order: bob, then dan.
		assertEquals(bob, created.getGroupCares().get(0).getCareMdn());
		assertEquals(dan, created.getGroupCares().get(1).getCareMdn());
	}

	@Test
	public void createGroupNeedsANameAndTwoMembers() {
		login(false);
		contacts("Bob", newPhone());
		AddGroupActivity add = start(AddGroupActivity.class, new Intent());

		// Saving with no name shows the name prompt; with a name but one member it shows the
		// two-member prompt and the screen stays open.
		add.findViewById(R.id.add_but).performClick();
		assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());
		setName(add, "Family");
		pickMembers(add, add.pageViews.get(0).findViewById(R.id.scan_contact), 1);
		add.findViewById(R.id.add_but).performClick();
		assertEquals("请添加至少2名好友", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void pickerRefusesMoreThanTenMembers() {
		login(false);
		contacts("Bob", newPhone(), "Dan", newPhone());
		// group_add_number 9 counts members already added, so ticking two more makes 11, past the
		// limit of 10, and commit is refused.
		ContactActivitys picker = start(ContactActivitys.class,
				new Intent().putExtra("GroupAddContactKey", true).putExtra("group_add_number", 9));
		await(() -> picker.contactList.getAdapter() != null);
		row(picker.contactList, 0).findViewById(R.id.checkbox).performClick();
		row(picker.contactList, 1).findViewById(R.id.checkbox).performClick();
		await(() -> picker.anyContactChecked);

		picker.findViewById(R.id.commit_add_button).performClick();

		assertEquals("添加的人数累计已经超过10人", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
	}

	@Test
	public void editGroupFromItsMapRenamesAddsAndRemovesMembers() {
		login(false);
		String bob = newPhone(), dan = newPhone(), eve = newPhone();
		group("Family", bob, dan);
		contacts("Eve", eve);
		FriendsGroupActivity tab = openFriendsTab();
		// The row's locate button opens the group map, started by the tab's parent.
		row(tab.friendListView, 0).findViewById(R.id.friend_item_loc_btn).performClick();
		IntentForResult toMap = nextStarted(tab.getParent());
		GroupMapActivity map = start(GroupMapActivity.class, toMap.intent);
		map.findViewById(R.id.set).performClick();
		IntentForResult toSet = nextStarted(map);
		// The map's set button opens the edit screen for request code 2.
		assertEquals(2, toSet.requestCode);
		GroupSetActivity set = Robolectric.buildActivity(GroupSetActivity.class, toSet.intent).setup()
				.windowFocusChanged(true).get();

		setName(set, "Friends");
		// Adds eve, so the members are bob, dan and eve.
		pickMembers(set, set.findViewById(R.id.scan_contact), 1);
		// A long click, then a click on cell 0 (bob), brings up the removal confirm; after it the
		// members are dan and eve.
		cell(set, 0).performLongClick();
		cell(set, 0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Positive_But).performClick();
		set.findViewById(R.id.save_but).performClick();
		await(set::isFinishing);
		// The map takes the edit result and finishes after a short delay, which the 100 ms of fake
		// time covers; its own result then goes up to the tab.
		shadowOf(map).receiveResult(toSet.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(map.isFinishing());
		shadowOf(tab.getParent()).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

		await(() -> tab.itemList.get(0).getGroup().getName().equals("Friends"));
		ArrayList<String> members = new ArrayList<>();
		for (CareforGroup m : tab.itemList.get(0).getGroup().getGroupCares()) {
			members.add(m.getCareMdn());
		}
		// The rename was applied, bob is gone and eve follows dan.
		assertEquals(Arrays.asList(dan, eve), members);
	}

	@Test
	public void saveNeedsAChangeAndTwoMembers() {
		login(false);
		GroupSetActivity set = openGroupSet(group("Family", newPhone(), newPhone()));

		// Saving without edits is refused; removing one of the two members leaves one, below the
		// two-member floor, and that is refused too.
		set.findViewById(R.id.save_but).performClick();
		assertEquals("没有修改", ShadowToast.getTextOfLatestToast());
		cell(set, 0).performLongClick();
		cell(set, 0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Positive_But).performClick();
		set.findViewById(R.id.save_but).performClick();
		assertEquals("至少添加2个好友", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteGroupRemovesItOnTheServer() {
		login(false);
		Group group = group("Family", newPhone(), newPhone());
		GroupSetActivity set = openGroupSet(group);

		// Delete is confirmed in the dialog; the screen finishes with GroupDeleteFlag, and the
		// server no longer lists the id.
		set.findViewById(R.id.delete_but).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Positive_But).performClick();
		await(set::isFinishing);

		assertTrue(shadowOf(set).getResultIntent().getBooleanExtra("GroupDeleteFlag", false));
		assertEquals(null, serverGroup(group.getId()));
	}
}
