package com.zalnoro.UI;

import android.content.DialogInterface;

class AboutDismissListener implements DialogInterface.OnClickListener {
	final AboutActivity aboutActivity;

	AboutDismissListener(AboutActivity paramAboutActivityparent) {
		aboutActivity = paramAboutActivityparent;
	}

	/**
	 * Dismisses the dialog first, then asks the activity to close.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		aboutActivity.closeActivity();
	}
}
