/*
 * Fetches the user status in the background with opt 1 and the application's stored phone number,
 * token and id, then passes a returned user to MainActivity.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.LoginResponse;

class UserStatusTask extends AsyncTask<Void, Integer, LoginResponse> {
	UserStatusTask(MainActivity activity){
		this.activity = activity;
	}
	final MainActivity activity;
	@Override
	protected LoginResponse doInBackground(Void... params) {
		AccountApi api = AccountApi.getInstance();
		return api.getUserStatus(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken, BaiduMapApplication.userId,1);
	}

	@Override
	protected void onPostExecute(LoginResponse response) {
		if (response != null) {
			// Code 9 only saves the server time and code -1 is ignored; only code 0 with a user
			// updates the activity.
			if (response != null && response.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(response);
			}

			if (response.getCode() == 0 && response.getObj() != null) {
				activity.setCurrentUser(response.getObj());
			} else if (response.getCode() == -1) {
			}
		}
	}
}
