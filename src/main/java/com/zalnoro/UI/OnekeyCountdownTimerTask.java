/*
 * Lowers the one-key login countdown on each Timer tick and posts an OnekeyCountdownUpdater to the
 * UI thread.
 */
package com.zalnoro.UI;

import java.util.TimerTask;

class OnekeyCountdownTimerTask extends TimerTask {
	OnekeyCountdownTimerTask(OnekeyLoginActivity activity){this.activity = activity;}
	final OnekeyLoginActivity activity;

	@Override
	public void run() {

		activity.countdownSeconds--;
		activity.runOnUiThread(new OnekeyCountdownUpdater(this));
	}

}
