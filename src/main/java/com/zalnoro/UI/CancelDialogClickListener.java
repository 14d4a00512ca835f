/*
 * Dismisses the user-info activity's confirmDialog when clicked, and changes nothing else in that
 * activity.
 */
package com.zalnoro.UI;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	CancelDialogClickListener(MyUserInfoActivity activity){this.activity = activity;}
	final MyUserInfoActivity activity;
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
