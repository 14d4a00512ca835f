/*
 * Posts LoginExitRunnable to a Handler on the clicking thread's looper, to run 500 ms after the
 * click.
 */
package com.zalnoro.UI;

import android.os.Handler;
import android.view.View;

class LoginExitClickListener
		implements
		View.OnClickListener {

	final LoginActivity activity;

	LoginExitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new Handler().postDelayed(new LoginExitRunnable(this), 500);
	}
}
