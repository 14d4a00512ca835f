/*
 * Shows a long toast with the given message on the task's activity; GroupFetchTask posts it to the
 * UI thread from its background work.
 */
package com.zalnoro.UI;

import android.widget.Toast;

class GroupFetchToastRunnable implements Runnable {

	final GroupFetchTask task;
	final String message;
	
	GroupFetchToastRunnable(GroupFetchTask task, String s){
		this.task = task;
		this.message = s;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.activity, message, Toast.LENGTH_LONG).show();	
	}

}
