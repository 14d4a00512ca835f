/*
 * Opens MyUserInfoActivity with the current user in the user extra and request code 2; when no
 * user is set, the click does nothing.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.view.View;

import com.zalnoro.BaiduMapApplication;

class UserInfoClickListener implements View.OnClickListener {
	UserInfoClickListener(ManuActivity act){
		this.activity = act;
	}
	final ManuActivity activity;
	public void onClick(View v) {
		if(BaiduMapApplication.currentUser != null){
			Intent intent =new Intent(activity,MyUserInfoActivity.class);
			intent.putExtra("user",BaiduMapApplication.currentUser);
			activity.startActivityForResult(intent,2);

		}
	}
}
