package com.zalnoro.UI;

import android.widget.Toast;

/**
 * Shows a long toast using the task's activity as the context.
 */
class ToastRunnable2 implements Runnable {

	final GroupFetchTask task;
	final String message;
	
	ToastRunnable2(GroupFetchTask task, String s){
		this.task = task;
		this.message = s;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.activity, message, Toast.LENGTH_LONG).show();	
	}

}
