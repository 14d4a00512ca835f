// The map SDK's sample overlay manager (com.baidu.mapapi.overlayutil.OverlayManager), written out for the
// members the code calls: it adds the subclass's overlays to the map and removes them again.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
	private final BaiduMap baiduMap;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		removeFromMap();
		List<OverlayOptions> options = getOverlayOptions();
		if (options != null)
			for (OverlayOptions o : options)
				overlays.add(baiduMap.addOverlay(o));
	}

	public final void removeFromMap() {
		for (Overlay o : overlays)
			o.remove();
		overlays.clear();
	}
}
