package com.zalnoro.UI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.TestServer;
import com.zalnoro.bean.User;

import java.util.function.BooleanSupplier;

/** A signed-in account on the replacement server, as the login screens leave it, and waiting. */
final class PaySession {
	final String mdn;
	final String token;
	final String userId;

	private PaySession() {
		mdn = "133" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
		userId = TestServer.get().createAccount(mdn, "pw123456");
		token = TestServer.get().issueToken(mdn);
		User user = new User();
		user.setMdn(mdn);
		BaiduMapApplication.currentUser = user;
		BaiduMapApplication.accessToken = token;
		BaiduMapApplication.userId = userId;
		BaiduMapApplication.getInstance().saveCredentials(token, userId);
	}

	static PaySession login() {
		return new PaySession();
	}

	/** Runs the main looper until the condition holds (AsyncTasks run on their own threads). */
	static void await(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}
}
