/*
 * Cancels the login screen's exit dialog. Unlike dismiss, this also fires any cancel listener set
 * on the dialog.
 */
package com.zalnoro.UI;

import android.view.View;

class LoginCancelClickListener
		implements
		View.OnClickListener {

	final LoginActivity activity;

	LoginCancelClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitDialog.cancel();

	}
}
