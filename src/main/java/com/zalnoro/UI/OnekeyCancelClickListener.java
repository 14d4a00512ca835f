/*
 * Stops the one-key countdown if it was started, then enters the main activity right away instead
 * of waiting.
 */
package com.zalnoro.UI;

import android.view.View;

class OnekeyCancelClickListener implements View.OnClickListener {
	OnekeyCancelClickListener(OnekeyLoginActivity activity){this.activity = activity;}
	final OnekeyLoginActivity activity;
	@Override
	public void onClick(View view) {
		if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
		}

		activity.enterMainActivity();
	}
}
