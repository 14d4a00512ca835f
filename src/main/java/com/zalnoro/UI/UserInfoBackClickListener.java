package com.zalnoro.UI;

import android.view.View;

class UserInfoBackClickListener implements View.OnClickListener {
	UserInfoBackClickListener(MyUserInfoActivity a){
		activity = a;
	}
	final MyUserInfoActivity activity;
	public void onClick(View v) {
		// Finishes the activity through finishWithResult. No dialog is shown here.
		activity.finishWithResult();
	}
}
