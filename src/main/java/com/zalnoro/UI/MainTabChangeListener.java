/*
 * When a tab is selected, looks up the embedded activity started for that tab id and tells it that
 * its window gained focus. Tabs whose activity does not exist yet are skipped.
 */
package com.zalnoro.UI;

import android.app.Activity;
import android.widget.TabHost;

class MainTabChangeListener
		implements
		TabHost.OnTabChangeListener {

	final MainActivity activity;

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		Activity act = activity.getLocalActivityManager().getActivity(tabId);
		if (act != null) {
			act.onWindowFocusChanged(true);
		}
	}
}
