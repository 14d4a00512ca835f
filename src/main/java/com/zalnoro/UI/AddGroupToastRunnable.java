/*
 * Shows the message as a long toast with the task's activity as context. Toast needs a Looper
 * thread, such as the UI thread.
 */
package com.zalnoro.UI;

import android.widget.Toast;

class AddGroupToastRunnable implements Runnable {
	
	AddGroupToastRunnable(AddGroupTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, message, Toast.LENGTH_LONG).show();
	}

	final AddGroupTask task;
	final String message;
}
