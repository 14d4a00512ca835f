/*
 * Handles message 256 by stepping a RoundProgressBar's animatedProgress toward targetProgress.
 * Once it passes the target, it stops animating, loads nextTargetProgress and cancels the timer.
 */
package com.zalnoro.CustomView;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final  RoundProgressBar progressBar;
	ProgressHandler(RoundProgressBar bar) {
		progressBar = bar;
    }
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 256) {
			if (progressBar.isAnimating) {
				progressBar.animatedProgress += progressBar.progressStep;
				progressBar.setProgress((int)progressBar.animatedProgress);
				
				// Example: starting at 10 with a step of 2.5 toward 15, the ticks show 12, then
				// 15, then 17, and the animation stops on that last tick.
				if (progressBar.animatedProgress > progressBar.targetProgress) {
					progressBar.isAnimating = false;
					
					progressBar.targetProgress = progressBar.nextTargetProgress;
					
					if (progressBar.timer != null) {
						progressBar.timer.cancel();
						progressBar.timer = null;
					}
					
				}
			}
			
		}
    	
    }
}
