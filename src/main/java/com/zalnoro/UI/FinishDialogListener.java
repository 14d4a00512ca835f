package com.zalnoro.UI;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	FinishDialogListener(AboutActivity a){
		activity = a;
	}
    final AboutActivity activity;

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Any button closes AboutActivity. The button index is ignored.
		activity.finish();
	}
}
