// Stand-in for the map SDK's coordinate converter (com.baidu.mapapi.utils.CoordinateConverter). With no map
// renderer and a location client that hands out the device's own coordinates, every point stays in one
// system: convert() returns the point unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
	public enum CoordType {
		GPS
	}

	private LatLng point;

	public CoordinateConverter coord(LatLng point) {
		this.point = point;
		return this;
	}

	public CoordinateConverter from(CoordType type) {
		return this;
	}

	public LatLng convert() {
		return point;
	}
}
