/*
 * Runnable wrapper that calls finishWithResult(true) on GroupSetActivity, for code that posts
 * work.
 */
package com.zalnoro.UI;

class GroupSetFinishRunnable
		implements
		Runnable {

	final GroupSetActivity activity;

	GroupSetFinishRunnable(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finishWithResult(true);
	}
}
