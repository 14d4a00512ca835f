/*
 * Dialog click handler that dismisses the dialog and then asks the about screen to close itself.
 */
package com.zalnoro.UI;

import android.content.DialogInterface;

class AboutDismissListener implements DialogInterface.OnClickListener {
	final AboutActivity aboutActivity;

	AboutDismissListener(AboutActivity activity) {
		aboutActivity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		aboutActivity.closeActivity();
	}
}
