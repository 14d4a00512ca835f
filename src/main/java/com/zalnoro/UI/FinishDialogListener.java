/*
 * Finishes the about activity whichever dialog button is pressed, because the which argument is
 * never checked.
 */
package com.zalnoro.UI;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	FinishDialogListener(AboutActivity activity){
		this.activity = activity;
	}
    final AboutActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
