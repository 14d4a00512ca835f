/*
 * Hides the map's popup view whenever the user presses down on the map or drags it; other touch
 * actions leave the popup as it is.
 */
package com.zalnoro.UI;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

class MapTouchListener implements BaiduMap.OnMapTouchListener {

	@Override
	public void onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// popupView can be null before any popup exists, so each branch checks it first.
			if (activity.popupView != null) {
				activity.popupView.setVisibility(View.INVISIBLE);
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.popupView != null) {
				activity.popupView.setVisibility(View.INVISIBLE);
			}
		}
	}

	MapTouchListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	final BaiduMapActivity activity;
}
