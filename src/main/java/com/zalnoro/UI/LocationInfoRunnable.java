/*
 * Refreshes the location info for the current pager page. It skips the refresh while animating is
 * set, and does nothing while there is no pager adapter.
 */
package com.zalnoro.UI;

import com.zalnoro.util.Logger;

class LocationInfoRunnable implements Runnable {

	final GroupMapActivity activity;

	LocationInfoRunnable(GroupMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.animating == true) {
			return;
		} else {
				if (activity.pagerAdapter != null) {
					Logger.logWarn("updateLocationInfo",
							"mLocationInfoPosition"
									+ activity.currentIndex);
					activity.pagerAdapter
							.updateLocationInfo(activity.currentIndex);
				}
		}
	}
}
