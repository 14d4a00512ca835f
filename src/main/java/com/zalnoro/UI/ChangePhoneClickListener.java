/*
 * Calls showLogoutDialog on the user-info activity when its view is clicked.
 */
package com.zalnoro.UI;

import android.view.View;

class ChangePhoneClickListener implements View.OnClickListener {
	ChangePhoneClickListener(MyUserInfoActivity activity){this.activity = activity;}
	final MyUserInfoActivity activity;
	public void onClick(View v) {
		activity.showLogoutDialog();
	}
}
