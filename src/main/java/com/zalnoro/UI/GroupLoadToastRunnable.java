/*
 * Shows a long toast with the given message for GroupLoadTask; it is posted with runOnUiThread so
 * the toast is made on the UI thread.
 */
package com.zalnoro.UI;

import android.widget.Toast;

class GroupLoadToastRunnable implements Runnable {

	final GroupLoadTask task;
	final String message;

	GroupLoadToastRunnable(GroupLoadTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, message, Toast.LENGTH_LONG).show();
	}
}
