/*
 * Click handler that dismisses the PayTypeDialog it was built with; the dialog uses it for its
 * cancel row.
 */
package com.zalnoro.CustomView;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {

	final  PayTypeDialog dialog;
	CancelClickListener(PayTypeDialog payTypeDialog) {
		dialog = payTypeDialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
