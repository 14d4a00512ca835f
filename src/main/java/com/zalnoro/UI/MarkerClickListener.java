package com.zalnoro.UI;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * The friend map has one marker: a tap on it shows the friend's popup again.
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final FriendMapActivity activity;

	MarkerClickListener(FriendMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		activity.showFriendOnMap(activity.friend);
		return false;
	}
}
