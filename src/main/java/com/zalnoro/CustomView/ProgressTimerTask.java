/*
 * A timer task that posts message 256 to the bar's handler, so each step runs on the handler's
 * thread; progressBar must be set before the task runs.
 */
package com.zalnoro.CustomView;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask{
	RoundProgressBar progressBar;
	
	@Override
	public void run() {
		progressBar.handler.obtainMessage(256).sendToTarget();                                                                         
	}

}
