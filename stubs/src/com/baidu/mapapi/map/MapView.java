// Stand-in for the map SDK's view (com.baidu.mapapi.map.MapView), a renderer that is not rebuilt: a plain
// FrameLayout (inflatable from a layout) that holds the views added to it and one BaiduMap that keeps what
// the code sets. Touches are reported to the map's touch listener as the real view does.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showScaleControl(boolean show) {
	}

	public void showZoomControls(boolean show) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		map.touch(event);
		return super.dispatchTouchEvent(event);
	}
}
