/*
 * Click handler that dismisses an update dialog and then closes the about screen it belongs to.
 */
package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.CustomView.UpdateDialog;

class AboutForceUpdateLaterClickListener implements View.OnClickListener {

	final UpdateDialog dialog;
	final AboutActivity activity;

	AboutForceUpdateLaterClickListener(AboutActivity activity, UpdateDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog goes first so it is not left attached to an activity that is closing.
		dialog.dismiss();
		activity.closeActivity();
	}

}
