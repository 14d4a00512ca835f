// Stand-in for the map SDK's marker image (com.baidu.mapapi.map.BitmapDescriptor): the drawable's resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
