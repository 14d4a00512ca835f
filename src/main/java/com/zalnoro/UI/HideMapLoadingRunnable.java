/*
 * Runnable that hides the map screen's loading view; it touches views, so it has to run on the UI
 * thread.
 */
package com.zalnoro.UI;

import android.view.View;

import cn.cn21.where.android.R;

class HideMapLoadingRunnable implements Runnable {
	
	HideMapLoadingRunnable(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {		
		activity.findViewById(R.id.mapviewloading)
		.setVisibility(View.GONE);		
	}

	final BaiduMapActivity activity;
}
