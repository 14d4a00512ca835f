// Stand-in for the map SDK's drawn overlay (com.baidu.mapapi.map.Overlay).
package com.baidu.mapapi.map;

public abstract class Overlay {
	BaiduMap map;

	public void remove() {
		if (map != null)
			map.removeOverlay(this);
		map = null;
	}
}
