package com.zalnoro.UI;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.zalnoro.util.Logger;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final GroupMapActivity activity;

	/**
	 * Counts scroll-state changes. A delayed check compares it to a snapshot to tell whether
	 * another scroll happened.
	 */
	int scrollCount;

	PageChangeListener(GroupMapActivity activity) {
		super();
		this.activity = activity;
		this.scrollCount = 0;
	}

	@Override
	public void onPageSelected(int position) {
		Logger.logWarn("onPageSelected", "onPageSelected" + position);
		activity.animating = false;
		activity.currentIndex = position;
		if (activity.locateStatusView.isStatusVisible()) {
			activity.locateStatusView.hide();
		}
		activity.focusGroupCare(position, true);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int pixel) {
		Logger.logWarn("onPageScrolled",
				"onPageScrolled" + position);
		// Set during scrolling so pending location-info updates return early.
		activity.animating = true;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Logger.logWarn("onPageScrollStateChanged",
				"onPageScrollStateChanged" + state);
		scrollCount++;
		Logger.logWarn("onPageScrollStateChanged",
				"onPageScrollStateChanged" + state + "count:" + scrollCount);
		// The count is snapshotted here. If it is unchanged 1000 ms later,
		// the info refreshes once. Snapshot 4 → another swipe makes 6 → no refresh.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			activity.animating = false;
			final int finalCount = scrollCount;
			// Update the location info only if no further scroll happens within the delay
			Handler handler = new Handler();
			handler.postDelayed(new PageSettleRunnable(this, finalCount), 1000);
		}
	}
}
