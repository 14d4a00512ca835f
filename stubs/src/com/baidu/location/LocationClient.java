// Stand-in for the location SDK's client (com.baidu.location.LocationClient), a GPS device that is not rebuilt:
// start() hands the listeners, on the main thread, the newest last-known fix that
// Android's LocationManager holds (under Robolectric a test sets it through ShadowLocationManager).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	private void requestLocation() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Location fix = lastKnownFix();
				if (!started || fix == null)
					return;
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(new BDLocation(fix));
			}
		});
	}

	private Location lastKnownFix() {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		try {
			for (String provider : locationManager.getAllProviders()) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime()))
					best = location;
			}
		} catch (SecurityException e) {
			return null;
		}
		return best;
	}
}
