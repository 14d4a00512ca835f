/*
 * Calls finishWithResult on the user-info activity when its back view is clicked.
 */
package com.zalnoro.UI;

import android.view.View;

class UserInfoBackClickListener implements View.OnClickListener {
	UserInfoBackClickListener(MyUserInfoActivity activity){
		this.activity = activity;
	}
	final MyUserInfoActivity activity;
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
