/*
 * Cancels the one-key countdown and, unless auto-login has already finished, closes this screen
 * and opens LoginActivity with the login_onekey extra.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.view.View;

class OnekeySwitchClickListener implements View.OnClickListener {
	OnekeySwitchClickListener(OnekeyLoginActivity activity){this.activity = activity;}
	final OnekeyLoginActivity activity;
	@Override
	public void onClick(View view) {

		if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
		}

		// Once autoLoginDone is set, the click does nothing more than stop the timer.
		if (!activity.autoLoginDone) {
			// 跳蹬陆界面
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("login_onekey", "login_onekey");
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
