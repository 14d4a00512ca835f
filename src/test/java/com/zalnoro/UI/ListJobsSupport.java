package com.zalnoro.UI;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.TestServer;
import com.zalnoro.api.CareApi;
import com.zalnoro.bean.User;
import com.zalnoro.service.LocationService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubserver.Control;

/** Shared steps of the friends-tab tests: a logged-in account on the test server, waits, contacts. */
final class ListJobsSupport {
	private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 900000));

	private ListJobsSupport() {
	}

	static Control server() {
		return TestServer.get();
	}

	/** A China Telecom number no other test uses. */
	static String newPhone() {
		return String.format("1890%07d", next.incrementAndGet() % 10000000);
	}

	/** Registers and logs in a new account, as the login screens leave the session. */
	static String login(boolean withPackage) {
		// static state outlives the Application Robolectric builds for each test
		MainActivity.instance = null;
		LocationService.locationTask = null;
		BaiduMapApplication.location = null;
		String mdn = newPhone();
		String userId = server().createAccount(mdn, "pw123456");
		BaiduMapApplication.accessToken = server().issueToken(mdn);
		BaiduMapApplication.userId = userId;
		User user = new User();
		user.setMdn(mdn);
		BaiduMapApplication.currentUser = user;
		if (withPackage) {
			server().grantPackage(mdn, 1);
		}
		return mdn;
	}

	static void addFriend(String careMdn, String name) {
		CareApi.getInstance().addCare(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId, careMdn, name, name, 0, 1);
	}

	/** Runs the main looper until the condition holds (AsyncTasks finish on real threads). */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("condition not met in 10 s");
	}

	/** The friends tab as MainActivity shows it, once its list has loaded. */
	static FriendsGroupActivity openFriendsTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FriendsGroupActivity tab = (FriendsGroupActivity) main.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> tab.findViewById(cn.cn21.where.android.R.id.loadinglayout).getVisibility() == View.GONE);
		return tab;
	}

	/** Taps the tab's add button and the menu item; returns what the tab started through MainActivity. */
	static IntentForResult pickAddMenuItem(FriendsGroupActivity tab, int index) {
		tab.findViewById(cn.cn21.where.android.R.id.add_friend).performClick();
		android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) menu.getContentView().findViewById(cn.cn21.where.android.R.id.popup_menu_listview)).performItemClick(null, index, index);
		return nextStarted(tab.getParent());
	}

	/** The last start of that service the app asked for (MainActivity also starts its own). */
	static Intent startedService(Class<?> service) {
		Intent found = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			found = i.getComponent().getClassName().equals(service.getName()) ? i : found;
		}
		return found;
	}

	/** The row the list shows at that position, bound by the adapter. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static IntentForResult nextStarted(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Starts the screen the activity asked for, with the intent it sent. */
	static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Fills the phone's address book with {name, number} rows. */
	static void contacts(String... namesAndNumbers) {
		Contacts.rows.clear();
		for (int i = 0; i < namesAndNumbers.length; i += 2) {
			Contacts.rows.add(new String[] { namesAndNumbers[i], namesAndNumbers[i + 1] });
		}
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	/** The address book: answers the phone-number query with the rows given to contacts(). */
	public static class Contacts extends JobsTestSupport.QueryOnlyProvider {
		static final List<String[]> rows = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int r = 0; r < rows.size(); r++) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = projection[i].equals("display_name") ? rows.get(r)[0]
							: projection[i].equals("data1") ? rows.get(r)[1] : (Object) (long) r;
				}
				cursor.addRow(values);
			}
			return cursor;
		}
	}
}
