/*
 * Signs the user in with an account and password, or opens the register, password reset or mobile
 * login screens. onCreate fills the fields from stored preferences and, when both are non-blank
 * and the intent has no login_onekey extra, presses Login itself. attemptLogin then checks input
 * and runs LoginTask. saveLoginInfo copies a successful AuthResult into BaiduMapApplication's
 * static fields and credential store and saves the account name. Back asks for confirmation
 * through an exit dialog.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.cn21.where.android.R;
import cn.com.chinatelecom.account.lib.apk.AuthResult;
import cn.com.chinatelecom.account.lib.apk.UserInfo;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.ConfirmDialog;
import com.zalnoro.bean.User;
import com.zalnoro.util.NetworkUtils;

public class LoginActivity extends UmengActivity implements View.OnClickListener {
	/**
	 * Created up front so attemptLogin can read its status before any login; a task not yet
	 * started is not RUNNING.
	 */
	private LoginTask loginTask = new LoginTask(this);

	EditText usernameInput;
	EditText passwordInput;

	ConfirmDialog exitDialog;

	String TAG = LoginActivity.class.getName();

	private void bindViews() {
		((Button) findViewById(R.id.Login)).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.ReSetPwd).setOnClickListener(this);
		findViewById(R.id.login_mobile_button).setOnClickListener(this);
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		passwordInput.setOnEditorActionListener(new LoginEditorActionListener(
				this));
	}

	/**
	 * 保存登陆信息
	 * */
	void saveLoginInfo(AuthResult loginResult) {
		// The account's userName becomes the user's mdn; the token and id go both to the
		// application's credential store and to its static fields.
		UserInfo userInfo = loginResult.accountInfo;

		String accessToken = loginResult.accessToken;
		String userId = userInfo.userId;

		User user = new User();

		user.setUserId(userId);

		user.setMdn(userInfo.userName);

		user.setUserId(userInfo.userId);

		user.setNick_name(userInfo.nickName);

		user.setUserIconUrl1(userInfo.userIconUrl);

		BaiduMapApplication.currentUser = user;

		BaiduMapApplication.getInstance().saveCredentials(accessToken, userId);

		BaiduMapApplication.accessToken = accessToken;

		BaiduMapApplication.userId = userId;

		SharedPreferences.Editor editor = BaiduMapApplication.getEditor();

		editor.putString("mdn", user.getMdn());

		editor.commit();

	}

	private void openActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}

	/**
	 * Checks run in order: network, then account, then password; each failure shows a toast and
	 * starts nothing.
	 */
	final void attemptLogin() {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "请检查网络连接是否配置正确",
					Toast.LENGTH_SHORT).show();
		} else {
			if (usernameInput.getText().toString().trim().equals("")) {
				Toast.makeText(LoginActivity.this, "请输入天翼帐号",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (passwordInput.getText().toString().trim().equals("")) {
				Toast.makeText(LoginActivity.this, "请输入密码",
						Toast.LENGTH_LONG).show();
				return;
			}
			// An AsyncTask runs only once, so each attempt builds a new LoginTask; taps while one
			// is running are ignored.
			if (!loginTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
				loginTask = new LoginTask(LoginActivity.this);
				loginTask.execute(new Void[0]);
			}
		}
	}

	public void openActivityAndFinish(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Built on the first back press and reused after that.
		if (exitDialog == null) {
			exitDialog = new ConfirmDialog(LoginActivity.this,
					R.style.Theme_ShareDialog, "是否退出应用程序", null, "确定", "取消",
					new LoginExitClickListener(this),
					new LoginCancelClickListener(this));
		}
		exitDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Login: {
			attemptLogin();
		}
			break;
		case R.id.register: {
			openActivity(RegisterBrowserActivity.class);
		}
			break;
		case R.id.ReSetPwd: {
			openActivity(ReSetPasswordBrowserActivity.class);
		}
			break;
		case R.id.login_mobile_button:// 网厅登录
		{
			Intent intent = new Intent(LoginActivity.this,
					MobileLoginActivity.class);
			startActivityForResult(intent, 5107);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main);

		bindViews();
		SharedPreferences sp = getSharedPreferences("ctcare_20130428", MODE_PRIVATE);
		String mdn = sp.getString("mdn", "");
		// A stored password is used on this launch only: it is cleared at the end of onCreate,
		// after the automatic login has read the fields.
		String pw = sp.getString("pw", "");
		if (!mdn.equals("")) {
			usernameInput.setText(mdn);
			passwordInput.requestFocus();
		}
		if (!pw.equals("")) {
			passwordInput.setText(pw);
			passwordInput.requestFocus();
		}
		// 自动登录
		if (!(usernameInput.getText().toString().trim().equals("") || passwordInput
				.getText().toString().trim().equals(""))) {
			Intent intent = getIntent();
			// The login_onekey extra turns off the automatic login; performClick goes through
			// onClick to attemptLogin.
			if (intent == null
					|| TextUtils.isEmpty(intent
							.getStringExtra("login_onekey"))) {
				((Button) findViewById(R.id.Login)).performClick();
			}
		}
		SharedPreferences.Editor editor = getSharedPreferences(
				"ctcare_20130428", MODE_PRIVATE).edit();
		editor.putString("pw", "");
		editor.putBoolean("xunta_exit", true);
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
