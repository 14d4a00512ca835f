/*
 * Runnable that GroupCareAddTask posts to the UI thread after it adds new members; it holds that
 * task.
 */
package com.zalnoro.UI;

class GroupCareAddRunnable
		implements
		Runnable {

	final GroupCareAddTask task;

	GroupCareAddRunnable(GroupCareAddTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Intentionally empty.
	}
}
