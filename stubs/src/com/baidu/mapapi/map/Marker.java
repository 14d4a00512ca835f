// Stand-in for the map SDK's drawn marker (com.baidu.mapapi.map.Marker): the options it was drawn with.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
	private final LatLng position;
	private final BitmapDescriptor icon;
	private final int zIndex;

	Marker(MarkerOptions options) {
		position = options.position;
		icon = options.icon;
		zIndex = options.zIndex;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public int getZIndex() {
		return zIndex;
	}
}
