// Stand-in for the map SDK's camera change (com.baidu.mapapi.map.MapStatusUpdate): a new zoom, a zoom step
// or a new centre, applied to the map's status within its zoom limits.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	private final Float zoom;
	private final float zoomStep;
	private final LatLng target;

	MapStatusUpdate(Float zoom, float zoomStep, LatLng target) {
		this.zoom = zoom;
		this.zoomStep = zoomStep;
		this.target = target;
	}

	MapStatus applyTo(MapStatus status, float min, float max) {
		float z = (zoom != null ? zoom : status.zoom) + zoomStep;
		return new MapStatus(Math.max(min, Math.min(max, z)), target != null ? target : status.target);
	}
}
