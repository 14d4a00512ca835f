/*
 * Marks the map activity as animating, which makes pending location info refreshes skip their
 * update.
 */
package com.zalnoro.UI;

class MapUpdateRunnable implements Runnable {

	final GroupMapActivity activity;

	MapUpdateRunnable(GroupMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setAnimating(true);
	}
}
