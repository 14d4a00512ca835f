// Stand-in for the map SDK's camera state (com.baidu.mapapi.map.MapStatus): centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
	public final float zoom;
	public final LatLng target;

	MapStatus(float zoom, LatLng target) {
		this.zoom = zoom;
		this.target = target;
	}
}
