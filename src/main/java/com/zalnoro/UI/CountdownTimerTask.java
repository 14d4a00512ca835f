/*
 * Each timer tick lowers the login activity's countdown and the application's countdown, which
 * stops at zero, then posts a CountdownUpdater to the UI thread.
 */
package com.zalnoro.UI;

import com.zalnoro.BaiduMapApplication;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	CountdownTimerTask(MobileLoginActivity activity){this.activity = activity; }
	final MobileLoginActivity activity;

	@Override
	public void run() {
		activity.countdown--;
		if (BaiduMapApplication.getInstance().countdown > 0)
			BaiduMapApplication.getInstance().countdown--;
		activity.runOnUiThread(new CountdownUpdater(this));
	}
}
