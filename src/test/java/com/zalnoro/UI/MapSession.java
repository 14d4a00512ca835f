package com.zalnoro.UI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.TestServer;
import com.zalnoro.api.AccountApi;
import com.zalnoro.api.CareApi;
import com.zalnoro.bean.Care;
import com.zalnoro.service.GroupLocationService;
import com.zalnoro.service.LocationMyselfService;
import com.zalnoro.service.LocationService;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps shared by the map tests: a signed-in account with friends on the replacement server. */
final class MapSession {
	private MapSession() {
	}

	/** A fresh account, signed in through the login API and stored as LoginActivity does. */
	static void login(String mdn) {
		TestServer.get().createAccount(mdn, "pass1234");
		Robolectric.buildActivity(LoginActivity.class).get()
				.saveLoginInfo(AccountApi.getInstance().login(mdn, "pass1234"));
		BaiduMapApplication.location = null;
		LocationService.locationTask = null;
		GroupLocationService.DEFAULT_TIMEOUT = 50;
		GroupLocationService.SLEEP_INTERVAL = 50;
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

	/** The device's GPS fix, handed to the app by LocationMyselfService as it is at app start. */
	static void ownFix(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setTime(System.currentTimeMillis());
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
		Robolectric.buildService(LocationMyselfService.class).create();
		await(() -> BaiduMapApplication.location != null);
	}

	/** Runs the main looper's due tasks until the condition holds, 15 s at most. */
	static void await(BooleanSupplier done) {
		for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!done.getAsBoolean())
				sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
