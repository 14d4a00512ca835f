package com.zalnoro.UI;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.TestServer;
import com.zalnoro.api.CareApi;
import com.zalnoro.api.GroupApi;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.Group;
import com.zalnoro.service.LocationMyselfService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Shared steps of the friends, groups and maps tests: a logged-in account with friends and groups, the tab, contacts, the own fix. */
final class ListJobsSupport {
	private ListJobsSupport() {
	}

	/** Registers and logs in a new account, as the login screens leave the session. */
	static String login(boolean withPackage) {
		String mdn = JobsTestSupport.newPhone();
		JobsTestSupport.signIn(mdn);
		if (withPackage) {
			TestServer.get().grantPackage(mdn, 1);
		}
		return mdn;
	}

	/** Adds a friend through the API the add-friend screen uses and returns it as the list gets it. */
	static Care addFriend(String careMdn, String name) {
		CareApi.getInstance().addCare(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId, careMdn, name, name, 0, 0);
		return friend(careMdn);
	}

	static Care friend(String careMdn) {
		for (Care c : CareApi.getInstance().getCares(BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.accessToken, BaiduMapApplication.userId).getObj())
			if (c.getCareMdn().equals(careMdn))
				return c;
		return null;
	}

	/** A group of the logged-in user with these members, added through the API the group screens use. */
	static int addGroup(String name, String... members) {
		int id = GroupApi.getInstance().addGroup(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId, name, 1).getObj().getId();
		StringBuilder json = new StringBuilder();
		for (String m : members) {
			json.append(json.length() == 0 ? "[" : ",").append("{\"groupCareMdn\":\"" + m + "\",\"name\":\"M" + m + "\"}");
		}
		GroupApi.getInstance().addGroupCare(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId, id, json + "]");
		return id;
	}

	/** The groups with their members, fetched as GroupFetchTask does. */
	static ArrayList<Group> groups() {
		GroupApi api = GroupApi.getInstance();
		ArrayList<Group> all = api.getGroup(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId).getObj();
		for (Group g : all)
			g.setGroupCares(api.getCareMdnsByGroup(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
					BaiduMapApplication.userId, g.getId()).getObj());
		return all;
	}

	/** The friends tab as MainActivity shows it, once its list has loaded. */
	static FriendsGroupActivity openFriendsTab() {
		MainActivity main = JobsTestSupport.startMain();
		FriendsGroupActivity tab = (FriendsGroupActivity) main.getLocalActivityManager().getCurrentActivity();
		JobsTestSupport.await(() -> tab.findViewById(cn.cn21.where.android.R.id.loadinglayout).getVisibility() == View.GONE);
		return tab;
	}

	/** The device's GPS fix, handed to the app by LocationMyselfService as it is at app start. */
	static void ownFix(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setTime(System.currentTimeMillis());
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
		Robolectric.buildService(LocationMyselfService.class).create();
		JobsTestSupport.await(() -> BaiduMapApplication.location != null);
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
