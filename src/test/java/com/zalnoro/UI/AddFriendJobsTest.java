/*
 * Tests adding a friend on the real add screen in three ways: typing a number, choosing from the
 * type-ahead list, or picking from the contacts screen. Each test first logs in through the shared
 * helpers. Results that Robolectric records but does not deliver are passed back by hand with
 * receiveResult. Server effects are waited on with await.
 */
package com.zalnoro.UI;

import static com.zalnoro.UI.ListJobsSupport.addFriend;
import static com.zalnoro.UI.ListJobsSupport.contacts;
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

import android.content.Intent;

import cn.cn21.where.android.R;

import com.zalnoro.bean.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** F2: adding a friend by number, from the type-ahead list and from the contacts picker. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendJobsTest extends JobsTestSupport {

	/** Types the number, confirms it and submits, as a user does on the add screen. */
	private static void typeAndSubmit(AddFriendActivity add, String number) {
		// Follows the user's order: tap the number field, type into the edit box, confirm with the
		// status button, then submit.
		add.contactNumber.performClick();
		add.contactEdit.setText(number);
		add.statusButton.performClick();
		add.findViewById(R.id.start_but).performClick();
	}

	@Test
	public void addFriendByNumberFromTheTabMenuReloadsTheList() {
		login(false);
		FriendsGroupActivity tab = openFriendsTab();
		String alice = newPhone();

		IntentForResult opened = pickAddMenuItem(tab, 0);
		// The menu's first item starts the add screen for a result with request code 3.
		assertEquals(3, opened.requestCode);
		AddFriendActivity add = start(AddFriendActivity.class, opened.intent);
		typeAndSubmit(add, alice);
		await(add::isFinishing);

		assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, shadowOf(add).getResultCode());
		// Robolectric does not return results on its own, so the add screen's result code 3 and
		// intent go back by hand to the tab's parent. That makes the list reload.
		shadowOf(tab.getParent()).receiveResult(opened.intent, 3, shadowOf(add).getResultIntent());
		await(() -> tab.itemList.size() == 1);
		assertEquals(alice, tab.itemList.get(0).getFriend().getCareMdn());
	}

	@Test
	public void addFriendRefusesOtherNetworksAndExistingFriends() {
		login(false);
		String alice = newPhone();
		addFriend(alice, "Alice");
		AddFriendActivity add = start(AddFriendActivity.class, new Intent());

		// Asserted at once, because this number is refused on the device before any request.
		typeAndSubmit(add, "13800138000");
		assertEquals("请输入中国电信手机号码", ShadowToast.getTextOfLatestToast());

		typeAndSubmit(add, alice);
		await(() -> "该好友已经是您的好友".equals(ShadowToast.getTextOfLatestToast()));
		// Refused as an existing friend, the add screen stays open.
		assertFalse(add.isFinishing());
	}

	@Test
	public void typeAheadListFillsTheFormFromAContact() {
		login(false);
		String bob = newPhone();
		contacts("Bob", bob, "Dan", newPhone());
		AddFriendActivity add = start(AddFriendActivity.class, new Intent());
		// The contact list loads in the background, so a search made before the adapter exists
		// would find nothing.
		await(() -> add.contactAdapter != null);

		add.contactNumber.performClick();
		add.contactEdit.setText("Bo");
		// "Bo" matches only Bob's name, leaving one suggestion.
		await(() -> add.searchResultList.size() == 1);
		add.contactListView.performItemClick(null, 0, 0);
		add.statusButton.performClick();

		assertEquals(bob, add.contactNumber.getText().toString());
		assertEquals("Bob", add.contactNameText.getText().toString());
	}

	@Test
	public void contactsPickerListsTelecomNumbersFiltersAndReturnsOne() {
		login(false);
		String dan = newPhone();
		contacts("Bob", newPhone(), "Carl", "13800138000", "Dan", dan);
		AddFriendActivity add = start(AddFriendActivity.class, new Intent());
		add.findViewById(R.id.scan_contact).performClick();
		IntentForResult opened = nextStarted(add);
		ContactActivitys picker = start(ContactActivitys.class, opened.intent);
		await(() -> picker.contactList.getAdapter() != null);
		// Three contacts give two rows, because Carl's 13800138000 is left out.
		assertEquals(2, picker.contactList.getAdapter().getCount());

		picker.searchInput.setText("Da");
		await(() -> picker.contactList.getAdapter().getCount() == 1);
		row(picker.contactList, 0).findViewById(R.id.contact_item_but).performClick();

		assertTrue(picker.isFinishing());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(dan, ((Contact) result.getParcelableExtra("ContactOne")).getPhone());
		// Passing the picker's result back fills both the number and the name on the add screen.
		shadowOf(add).receiveResult(opened.intent, 3, result);
		assertEquals(dan, add.contactNumber.getText().toString());
		assertEquals("Dan", add.contactNameText.getText().toString());
	}
}
