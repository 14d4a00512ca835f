/*
 * Logs the user out by clearing the application's in-memory user, token and id and its stored
 * credentials, and by marking the session inactive. It also wipes the saved password, stops
 * location services, opens LoginActivity and finishes every tracked activity.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.service.GroupLocationService;
import com.zalnoro.service.LocationService;

class LogoutClickListener implements View.OnClickListener {
	LogoutClickListener(MyUserInfoActivity activity){this.activity = activity; }
	final MyUserInfoActivity activity;
	public void onClick(View v) {
		BaiduMapApplication.currentUser = null;
		BaiduMapApplication.accessToken = null;
		BaiduMapApplication.userId = null;

		BaiduMapApplication.getInstance().clearCredentials();

		BaiduMapApplication.getInstance().sessionActive = false;

		SharedPreferences pref = activity.getSharedPreferences("ctcare_20130428",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		// 退出后把保存的密码清空
		edit.putString("pw", ""); // 清空登录密码
		// True marks an explicit exit; CaptchaLoginTask sets this flag back to false after a
		// successful login.
		edit.putBoolean("xunta_exit", true); // 退出
		edit.commit();

		// 跳蹬陆界面
		Intent intent = new Intent(activity, LoginActivity.class);

		activity.confirmDialog.dismiss();

		// 停止定位
		GroupLocationService.stop(activity);
		LocationService.stop(activity);

		activity.startActivity(intent);
		activity.finish();

		BaiduMapApplication.getInstance().finishAllActivities();
	}
}
