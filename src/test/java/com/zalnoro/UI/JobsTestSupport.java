package com.zalnoro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.TestServer;
import com.zalnoro.api.AccountApi;

import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Control;

/** What the start, account and settings job tests share: the server, a signed-in account, waiting. */
abstract class JobsTestSupport {
	static final String PASSWORD = "abc123";
	final Control server = TestServer.get();

	@Before
	public void resetAppState() {
		// static state outlives the Application Robolectric builds for each test
		BaiduMapApplication.currentUser = null;
		BaiduMapApplication.accessToken = null;
		BaiduMapApplication.userId = null;
		BaiduMapApplication.countdown = 60;
		MainActivity.instance = null;
		server.setUpdate(-1, false);
	}

	/** A fresh China Telecom number (one of the network's prefixes). */
	static String newPhone() {
		return String.format("1893%07d", ThreadLocalRandom.current().nextInt(10000000));
	}

	/** An account whose login the app keeps, as after a login: token, user id, mdn; past the guide. */
	String storeLogin(String mdn) {
		String userId = server.createAccount(mdn, PASSWORD);
		BaiduMapApplication.getInstance().saveCredentials(server.issueToken(mdn), userId);
		BaiduMapApplication.getEditor().putString("mdn", mdn).putBoolean("first_use", false).commit();
		return userId;
	}

	/** storeLogin plus the in-memory session the welcome screen sets up. */
	void signIn(String mdn) {
		storeLogin(mdn);
		BaiduMapApplication app = BaiduMapApplication.getInstance();
		BaiduMapApplication.accessToken = app.getAccessToken();
		BaiduMapApplication.userId = app.getSavedUserId();
		BaiduMapApplication.currentUser = AccountApi.getInstance()
				.getUserStatus(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, 0).getObj();
	}

	/** Runs the main looper until done holds; AsyncTasks and timers run on real threads meanwhile. */
	static void await(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next activity any screen of the app started, once it is started. */
	static Intent awaitStarted(Class<?> expected) {
		final Intent[] started = new Intent[1];
		await(expected.getSimpleName() + " started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** Opens the screen the app started next, as the host would. */
	static <T extends Activity> T open(Class<T> expected) {
		return Robolectric.buildActivity(expected, awaitStarted(expected)).setup().get();
	}

	static void awaitToast(String text) {
		await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A content provider of the phone (SMS inbox, contacts) that tests only query. */
	abstract static class QueryOnlyProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
