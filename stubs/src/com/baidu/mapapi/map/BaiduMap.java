// Stand-in for the map SDK's map controller (com.baidu.mapapi.map.BaiduMap), a renderer that is not rebuilt:
// it keeps what the code sets (overlays, map status, my-location data and configuration) so it can be read
// back; status updates take effect at once. tapMarker() is what a tap on a drawn marker does.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnPolylineClickListener {
		boolean onPolylineClick(Polyline polyline);
	}

	private final UiSettings uiSettings = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus mapStatus = new MapStatus(12f, null);
	private MyLocationData locationData;
	private MyLocationConfiguration locationConfiguration;
	private OnMapTouchListener touchListener;
	private OnMarkerClickListener markerClickListener;

	public void setMapType(int type) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus, getMinZoomLevel(), getMaxZoomLevel());
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public float getMaxZoomLevel() {
		return 21f;
	}

	public float getMinZoomLevel() {
		return 3f;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	void touch(MotionEvent event) {
		if (touchListener != null)
			touchListener.onTouch(event);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public boolean tapMarker(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public MyLocationConfiguration getLocationConfigeration() {
		return locationConfiguration;
	}

	public void clear() {
		overlays.clear();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	/** The overlays now on the map, in the order they were added. */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}
}
