/*
 * Map-level marker listener that hands each click to the current history overlay when one exists.
 */
package com.zalnoro.UI;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * Forwards marker clicks to the history overlay.
 */
class MarkerClickForwarder implements BaiduMap.OnMarkerClickListener {

	final GroupMapActivity activity;

	MarkerClickForwarder(GroupMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Clicks before any history overlay exists are ignored, and the method returns false
		// whatever the overlay returns.
		if (activity.historyOverlay != null) {
			activity.historyOverlay.onMarkerClick(marker);
		}
		return false;

	}
}
