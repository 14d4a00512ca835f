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
import android.view.View;
import android.widget.TextView;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.TestServer;
import com.zalnoro.api.AccountApi;
import com.zalnoro.service.GroupLocationService;
import com.zalnoro.service.LocationService;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Control;

/** What the job tests share: the server, a signed-in account, waiting. */
abstract class JobsTestSupport {
	static final String PASSWORD = "abc123";
	private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 9000000));
	final Control server = TestServer.get();

	@Before
	public void resetAppState() {
		// static state outlives the Application Robolectric builds for each test
		BaiduMapApplication.currentUser = null;
		BaiduMapApplication.accessToken = null;
		BaiduMapApplication.userId = null;
		BaiduMapApplication.countdown = 60;
		MainActivity.instance = null;
		LocationService.locationTask = null;
		BaiduMapApplication.location = null;
		// locate services poll and count down every 50 ms instead of 10 s and 1 s
		GroupLocationService.POLL_INTERVAL = 50;
		GroupLocationService.SLEEP_INTERVAL = 50;
		server.setUpdate(-1, false);
	}

	/** A China Telecom number no other test uses (the fixed numbers of the map tests start 1890). */
	static String newPhone() {
		return String.format("1893%07d", next.incrementAndGet() % 10000000);
	}

	/** An account whose login the app keeps, as after a login: token, user id, mdn; past the guide. */
	static String storeLogin(String mdn) {
		String userId = TestServer.get().createAccount(mdn, PASSWORD);
		BaiduMapApplication.getInstance().saveCredentials(TestServer.get().issueToken(mdn), userId);
		BaiduMapApplication.getEditor().putString("mdn", mdn).putBoolean("first_use", false).commit();
		return userId;
	}

	/** storeLogin plus the in-memory session the welcome screen sets up. */
	static void signIn(String mdn) {
		storeLogin(mdn);
		BaiduMapApplication app = BaiduMapApplication.getInstance();
		BaiduMapApplication.accessToken = app.getAccessToken();
		BaiduMapApplication.userId = app.getSavedUserId();
		BaiduMapApplication.currentUser = AccountApi.getInstance()
				.getUserStatus(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, 0).getObj();
	}

	/** Runs the main looper until done holds, 15 s at most; AsyncTasks and timers run on real threads meanwhile. */
	static void await(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			sleep(20);
		}
	}

	static void await(BooleanSupplier done) {
		await("a condition", done);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The main screen as the launcher's flow opens it, on its friends tab. */
	static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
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

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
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
