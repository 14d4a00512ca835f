// Stand-in for the map SDK's own-position layer settings (com.baidu.mapapi.map.MyLocationConfiguration).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	public final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.customMarker = customMarker;
	}
}
