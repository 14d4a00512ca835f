// Stand-in for the location SDK's fix (com.baidu.location.BDLocation): a copy of an android.location.Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final Location fix;

	public BDLocation(Location fix) {
		this.fix = new Location(fix);
	}

	public double getLatitude() {
		return fix.getLatitude();
	}

	public double getLongitude() {
		return fix.getLongitude();
	}

	public float getRadius() {
		return fix.getAccuracy();
	}

	public float getDirection() {
		return fix.getBearing();
	}
}
