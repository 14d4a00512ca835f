/*
 * Shows a long toast with the given text, using the owning GroupDeleteTask's activity as context.
 */
package com.zalnoro.UI;

import android.widget.Toast;

class GroupDeleteToastRunnable
		implements
		Runnable {

	final GroupDeleteTask task;
	final String message;

	GroupDeleteToastRunnable(GroupDeleteTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, message, Toast.LENGTH_LONG)
				.show();
	}
}
