/*
 * Redraws the resend button on the UI thread after each tick, showing the remaining seconds on a
 * grey, disabled button. Once the count reaches zero it resets both counters to 60, re-enables the
 * button in orange and cancels the timer.
 */
package com.zalnoro.UI;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.util.Logger;

class CountdownUpdater implements Runnable {
	CountdownUpdater(CountdownTimerTask task){this.task = task; }
	final CountdownTimerTask task;
	public void run() {
		Logger.logWarn(MobileLoginActivity.TAG, task.activity.countdown + "");
		task.activity.resendButton.setText("重新发送(" + task.activity.countdown + ")");
		task.activity.resendButton.setTextColor(task.activity.getResources().getColor(R.color.gray_new));
		task.activity.resendButton.setEnabled(false);
		task.activity.onReserved();
		// With countdown at 1, the tick lowers it to 0, so the (0) label set above is replaced in
		// this same run.
		if (task.activity.countdown <= 0) {
			Logger.logWarn(MobileLoginActivity.TAG, task.activity.countdownTimer + "cancle");
			task.activity.countdown = 60;
			task.activity.resendButton.setText("重新发送");
			task.activity.resendButton.setEnabled(true);
			task.activity.resendButton.setTextColor(task.activity.getResources().getColor(R.color.orange_new));
			BaiduMapApplication.countdown = 60;
			
			task.activity.countdownTimer.cancel();
		}
	}
}
