/*
 * On click, schedules an ExitAppRunnable to run 500 ms later on a Handler bound to the clicking
 * thread's looper.
 */
package com.zalnoro.UI;

import android.os.Handler;
import android.view.View;

class ExitDelayClickListener implements View.OnClickListener {
	ExitDelayClickListener(MainActivity act){
		this.activity = act;
	}

	final MainActivity activity;

	public void onClick(View v) {
		Handler handler = new Handler();
		handler.postDelayed(new ExitAppRunnable(this), 500L);
	}
}
