/*
 * Logs in with the username and password typed in LoginActivity, trimmed, by calling the account
 * API off the UI thread. Back on the UI thread it hides the loading view. On result code 0 it
 * saves the login, updates stored preferences and opens MainActivity. On any other code it blanks
 * the stored password and may show an error toast.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.chinatelecom.account.lib.apk.AuthResult;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AccountApi;
import com.zalnoro.util.Logger;

class LoginTask
		extends
		AsyncTask<Void, Void, AuthResult> {

	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected AuthResult doInBackground(Void... params) {
		return loginInBackground(params);
	}

	protected AuthResult loginInBackground(Void... params) {
		AuthResult result = AccountApi.getInstance()
				.login(activity.usernameInput.getText().toString().trim(),
						activity.passwordInput.getText().toString().trim());
		if (result != null) {
			Logger.logInfo(activity.TAG, result.toString());
		}
		return result;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected void onPostExecute(AuthResult result) {
		onLoginResult(result);
	}

	protected void onLoginResult(AuthResult result) {
		activity.dismissLoading();
		if (result == null) {
			Toast.makeText(activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
		} else if (result != null) {
			if (result.result == 0) {
				Toast.makeText(activity.getApplicationContext(), "登录成功",
						Toast.LENGTH_SHORT).show();
				// On success the stored pw entry is blanked and the exit flag cleared before
				// MainActivity replaces this screen.
				activity.saveLoginInfo(result);
				SharedPreferences.Editor editor = activity.getSharedPreferences(
						"ctcare_20130428", Context.MODE_PRIVATE).edit();
				editor.putString("pw", "");
				editor.putBoolean("xunta_exit", false);
				editor.commit();
				activity.openActivityAndFinish(MainActivity.class);
			} else { // 登录错误
				// Every non-zero code blanks pw through the application's shared editor. After
				// that, -16 and any other negative code besides those below show errorDescription,
				// and positive codes show no toast.
				SharedPreferences.Editor editor = BaiduMapApplication.getEditor();
				editor.putString("pw", "");
				editor.commit();
				if (result.result == -17 || result.result == -51002) { // 帐号或密码不正确
					Toast.makeText(activity.getApplicationContext(), "帐号或密码不正确",
							Toast.LENGTH_SHORT).show();
				} else if (result.result == -16) {
					Toast.makeText(activity.getApplicationContext(),
							result.errorDescription, Toast.LENGTH_SHORT).show();
				} else if (result.result != 65535 && result.result < 0) {
					Toast.makeText(activity.getApplicationContext(),
							result.errorDescription, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
