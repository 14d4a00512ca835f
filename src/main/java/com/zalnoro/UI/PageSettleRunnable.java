/*
 * Delayed check that PageChangeListener posts when scrolling goes idle. It refreshes the current
 * page's location info only if animating is still clear and no scroll state change has happened
 * since it was posted.
 */
package com.zalnoro.UI;

import com.zalnoro.util.Logger;

class PageSettleRunnable implements Runnable {

	final int expectedCount;
	final PageChangeListener owner;

	PageSettleRunnable(PageChangeListener owner, int expectedCount) {
		super();
		this.owner = owner;
		this.expectedCount = expectedCount;
	}

	@Override
	public void run() {
		if (owner.activity.animating == true) {
			return;
		} else {
			Logger.logWarn("onPageScrollStateChanged", "finalCount"
					+ expectedCount + "count:" + owner.scrollCount);
			// expectedCount is the counter snapshot; any later state change raises scrollCount and
			// so cancels this refresh.
			if (expectedCount == owner.scrollCount) {
				if (owner.activity.pagerAdapter != null) {
					Logger.logWarn("updateLocationInfo", "mLocationInfoPosition"
							+ owner.activity.currentIndex);
					owner.activity.pagerAdapter
							.updateLocationInfo(owner.activity.currentIndex);
				}
			}
		}
	}
}
