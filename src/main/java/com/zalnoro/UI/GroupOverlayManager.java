/*
 * Map overlay that places one marker per location history and recenters the map on a member when a
 * marker is clicked. getOverlayOptions gives each marker its list index as z-index. onMarkerClick
 * reads that z-index back to find the matching entry in the activity's locationHistories and group
 * members, then moves the avatar pager to it. The code treats index i in both lists as the same
 * member.
 */
package com.zalnoro.UI;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.zalnoro.bean.LocationHistory;
import com.zalnoro.util.DistanceUtil;
import com.zalnoro.util.Logger;

import java.util.ArrayList;
import java.util.List;

class GroupOverlayManager extends OverlayManager {

	final ArrayList histories;
	final GroupMapActivity activity;

	GroupOverlayManager(GroupMapActivity activity, BaiduMap baiduMap,
			ArrayList histories) {
		super(baiduMap);
		this.activity = activity;
		this.histories = histories;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		for (int i = 0; i < histories.size(); ++i) {
			LocationHistory history = (LocationHistory) histories.get(i);
			// Null entries get no marker, but i still advances, so the remaining markers keep
			// their own indices.
			if (history != null) {
				LatLng point = DistanceUtil.convertToBaidu(new LatLng(history
						.getLatitude(), history.getLongitude()));
				// Coordinates are converted to Baidu coordinates before the marker is placed.
				options.add(new MarkerOptions().position(point)
						.icon(activity.getLocateIcon()).zIndex(i));
			}
		}
		return options;

	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		int index = marker.getZIndex();
		Logger.logWarn(activity.tag, "" + index);
		Logger.logWarn(activity.tag, ""+activity.locationHistories.size());
		// The index is checked against both lists, so an index outside either range does nothing.
		// The click reads activity.locationHistories, not the list given to this overlay.
		if (index < activity.locationHistories.size() && index<activity.group.getGroupCares().size()) {
			MapStatusUpdate update = MapStatusUpdateFactory
					.newLatLng(DistanceUtil.convertToBaidu(new LatLng(
							activity.locationHistories.get(index).getLatitude(),
							activity.locationHistories.get(index)
									.getLongitude())));
			activity.baiduMap.animateMapStatus(update);
			activity.showFriendOnMap(activity.group.getGroupCares().get(index));
			if (activity.avatarPager != null) {
				activity.setAnimating(false);
				activity.avatarPager.setCurrentItem(index);
			}
		}
		return false;
	}
}
