package com.zalnoro.UI;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.zalnoro.CustomView.MyViewPager;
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
	public void onPageScrolled(int arg0, float arg1, int pixel) {
		Logger.logWarn("onPageScrolled",
				"onPageScrolled" + arg0);
		// Set during scrolling so pending location-info updates return early.
		activity.animating = true;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		Logger.logWarn("onPageScrollStateChanged",
				"onPageScrollStateChanged" + arg0);
		scrollCount++;
		Logger.logWarn("onPageScrollStateChanged",
				"onPageScrollStateChanged" + arg0 + "count:" + scrollCount);
		final MyViewPager pager = activity.avatarPager;
		// The count is snapshotted here. If it is unchanged 1000 ms later,
		// the info refreshes once. Snapshot 4 → another swipe makes 6 → no refresh.
		if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
			activity.animating = false;
			final int finalCount = scrollCount;
			// Update the location info only if no further scroll happens within the delay
			Handler h = new Handler();
			h.postDelayed(new PageSettleRunnable(this, finalCount), 1000);
		}
	}
}
