/*
 * Commit-button handler that passes the dialog's current selectedPayType and payAmount to its
 * PayTypeListener, if one is set, without dismissing the dialog.
 */
package com.zalnoro.CustomView;

import android.view.View;

class PayConfirmClickListener implements android.view.View.OnClickListener {
	final  PayTypeDialog dialog;
    PayConfirmClickListener(PayTypeDialog payTypeDialog) {
		dialog = payTypeDialog;
    }
	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onPaySelected(dialog.selectedPayType, dialog.payAmount);
		}
	}
}
