/*
 * Runnable that makes the map screen's popup view visible; popupView must not be null when it
 * runs.
 */
package com.zalnoro.UI;

import android.view.View;

class ShowOverlayRunnable implements Runnable {
	
	ShowOverlayRunnable(BaiduMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.popupView.setVisibility(View.VISIBLE);
	}

	final BaiduMapActivity activity;
}
