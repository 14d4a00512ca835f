/*
 * Submits a phone number and SMS check code for login on a background thread, with the activity's
 * loading state shown around the call. On success it passes the result to the activity, resets the
 * saved password and exit flag in preferences, and opens MainActivity. Otherwise it toasts the
 * server's error description, or a network failure message when there is no response.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.chinatelecom.account.lib.apk.AuthResult;

import com.zalnoro.api.AccountApi;
import com.zalnoro.util.Logger;

import java.util.HashMap;

class CaptchaLoginTask extends AsyncTask<HashMap<String, String>, Integer, AuthResult> {
	CaptchaLoginTask(MobileLoginActivity activity){this.activity = activity;}
	final MobileLoginActivity activity;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.showLoading();
	}

	@Override
	protected AuthResult doInBackground(HashMap<String, String>... params) {

		// The single parameter map must carry the keys phone and captcha; a missing key yields
		// null.
		String mdn = params[0].get("phone");
		String checkCode = params[0].get("captcha");
        AccountApi api = AccountApi.getInstance();
        return api.loginWithDynamicCheck(mdn, checkCode);
	}

	@Override
	protected void onPostExecute(AuthResult resp) {
		activity.hideLoading();

		if (resp == null){
			Toast.makeText(activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
		} else if (resp != null) {
			// Only result 0 counts as success; any other value is reported with its
			// errorDescription.
			if (resp.result == 0) {
				Toast.makeText(activity.getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();

				activity.handleAuthResult(resp);

				// 登录成功后清除之前记住的密码
				SharedPreferences pref = activity.getSharedPreferences("ctcare_20130428", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putString("pw", "");
				// This resets the exit flag that LogoutClickListener sets to true.
				edit.putBoolean("xunta_exit", false);
				edit.commit();
                
				activity.navigateTo(MainActivity.class);
			} else {
				Toast.makeText(activity.getApplicationContext(), resp.errorDescription, Toast.LENGTH_SHORT).show();
			}
		}
		if (resp != null) {
			Logger.logWarn(MobileLoginActivity.TAG, resp.toString());
		}
    }
}
