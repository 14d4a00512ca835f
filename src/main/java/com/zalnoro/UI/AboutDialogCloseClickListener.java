/*
 * Click handler that dismisses the UpdateDialog it was created with, closing it by dismiss rather
 * than cancel.
 */
package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.CustomView.UpdateDialog;

class AboutDialogCloseClickListener
		implements
		View.OnClickListener {

	final AboutActivity activity;
	final UpdateDialog dialog;

	AboutDialogCloseClickListener(AboutActivity activity, UpdateDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
