// Stand-in for the map SDK's gesture settings (com.baidu.mapapi.map.UiSettings): gestures are a renderer's concern.
package com.baidu.mapapi.map;

public class UiSettings {
	public void setZoomGesturesEnabled(boolean enabled) {
	}
}
