/*
 * Splash and startup screen. On first launch it asks through dialog 105 whether to create a
 * desktop shortcut; otherwise it starts a WelcomeUpdateCheckTask and runs loginPreCheck. The
 * update path can show an uninstall or new-version dialog through showUpgradeDialog. The login
 * path either moves on at once when the stored "xunta_exit" flag is set, or starts a pre-login
 * task with the stored credentials. goToNextActivity picks the guide, one-key login, main or login
 * screen from the first-use flag and the cached user.
 */
package com.zalnoro.UI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import cn.cn21.where.android.R;
import cn.com.chinatelecom.account.lib.apk.AuthResult;
import cn.com.chinatelecom.account.lib.apk.UserInfo;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.ConfirmDialog;
import com.zalnoro.CustomView.UpdateDialog;
import com.zalnoro.bean.User;
import com.zalnoro.config.UpdateConfig;
import com.zalnoro.util.ChinaMobileChecker;
import com.zalnoro.util.Logger;

import java.io.File;
import java.util.HashMap;

public class WelcomeActivity extends UmengActivity {

	static final String TAG = WelcomeActivity.class.getCanonicalName();
	protected int splashDelay = 1000;

	boolean exitRequested = false;
	/**
	 * Set together with exitRequested when a forced update is shown; while it is true, the
	 * "xunta_exit" path of the login checks does not navigate.
	 */
	boolean forceExit = false;
	/**
	 * Must be true for loginPreCheck and loginPostCheck to navigate directly on the "xunta_exit"
	 * path.
	 */
	boolean pageReady = false;
	/**
	 * Set when the stored "xunta_exit" flag is found.
	 */
	boolean xuntaExited = false;
	/**
	 * When this is true and a user is cached, goToNextActivity opens OnekeyLoginActivity instead
	 * of MainActivity.
	 */
	boolean oneKeyLoginEnabled = false;

	SharedPreferences prefs;
	WelcomeUpdateCheckTask initTask;
	WelcomePreLoginTask loginTask;
	private int dialogState = 0;
	private int downloadState = 0;
	private String downloadingMessage = "\u6b63\u5728\u4e0b\u8f7d\uff1a\u5bfbTa";
	ConfirmDialog upgradeDialog;

	Context appContext = this;

	/**
	 * Builds the cached User from an AuthResult and passes the token and user id to
	 * saveCredentials. It also stores them in the application's static fields and saves the phone
	 * number under "mdn", the key the login checks read back.
	 */
	void saveLoginUser(AuthResult result) {
		UserInfo accountInfo = result.accountInfo;
		String accessToken = result.accessToken;
		String userId = accountInfo.userId;

		User user = new User();
		user.setUserId(userId);
		user.setMdn(accountInfo.userName);
		user.setUserId(accountInfo.userId);
		user.setNick_name(accountInfo.nickName);
		user.setUserIconUrl1(accountInfo.userIconUrl);
		BaiduMapApplication.currentUser = user;

		BaiduMapApplication.getInstance().saveCredentials(accessToken, userId);

		BaiduMapApplication.accessToken = accessToken;
		BaiduMapApplication.userId = userId;
		SharedPreferences.Editor editor = BaiduMapApplication.getEditor();
		editor.putString("mdn", user.getMdn());
		// commit writes synchronously, so "mdn" is stored before the method returns.
		editor.commit();
	}

	/**
	 * Reads the stored phone, password and "xunta_exit" flag. If the flag is set, it records it
	 * and navigates at once only when the page is ready and no forced exit is pending. Otherwise
	 * it starts WelcomePreLoginTask with mdn, pw and imsi, each replaced by "" when null.
	 */
	final void loginPreCheck() {
		SharedPreferences prefs = BaiduMapApplication.getPreferences();
		String phone = prefs.getString("mdn", "");
		String pwd = prefs.getString("pw", "");
		boolean justExited = prefs.getBoolean("xunta_exit", false);

		if (justExited) {
			xuntaExited = true;
			if (pageReady && !forceExit)
				goToNextActivity("preLogin");
			return;
		}

		phone = phone == null ? "" : phone;
		pwd = pwd == null ? "" : pwd;

		String imsi = ChinaMobileChecker.getImsi(this);
		imsi = imsi == null ? "" : imsi;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mdn", phone);
		params.put("pw", pwd);
		params.put("imsi", imsi);

		loginTask = new WelcomePreLoginTask(this);
		loginTask.execute(new HashMap[]{params});
	}

	/**
	 * Same flow as loginPreCheck but without the IMSI, running a WelcomeLoginTask that is not kept
	 * in a field.
	 */
	final void loginPostCheck() {
		SharedPreferences prefs = BaiduMapApplication.getPreferences();
		String phone = prefs.getString("mdn", "");
		String pwd = prefs.getString("pw", "");
		boolean justExited = prefs.getBoolean("xunta_exit", false);

		if (justExited) {
			xuntaExited = true;
			if (pageReady && !forceExit)
				goToNextActivity("postLogin");
			return;
		}

		phone = phone == null ? "" : phone;
		pwd = pwd == null ? "" : pwd;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mdn", phone);
		params.put("pw", pwd);

		WelcomeLoginTask task = new WelcomeLoginTask(this);
		task.execute(new HashMap[]{params});
	}
	
	/**
	 * Non-cancelable alert whose message ends with the package path on external storage; its
	 * single button runs WelcomeExitListener.
	 */
	protected void showInstallFailedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u63d0\u793a");
		builder.setIcon(R.drawable.icon);
		builder.setMessage("\u81ea\u52a8\u5b89\u88c5\u5347\u7ea7\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5b89\u88c5\uff0c\u5347\u7ea7\u6587\u4ef6\u4f4d\u4e8e"
				+ Environment.getExternalStorageDirectory()
				+ UpdateConfig.apkFilePath);
		builder.setPositiveButton("\u77e5\u9053\u4e86", new WelcomeExitListener(this));
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Code 0 offers uninstalling an old version, code 100 shows the full-screen new-version
	 * dialog, and any other code does nothing.
	 */
	public void showUpgradeDialog(int code) {
		switch (code) {
		case 0:
			upgradeDialog = new ConfirmDialog(this, R.style.Theme_ShareDialog,
					"\u53d1\u73b0\u65e7\u7248\u672c,\u73b0\u5728\u8981\u5378\u8f7d\u65e7\u7248\u672c\u5417\uff1f", null, "\u5378\u8f7d", "\u53d6\u6d88",
					new WelcomeUninstallListener(this),
					new WelcomeDismissClickListener(this));
			upgradeDialog.setCancelable(false);
			upgradeDialog.show();
			break;

		case 100:

			UpdateDialog dialog = new UpdateDialog(this,
					R.style.Dialog_Fullscreen, "\u53d1\u73b0\u65b0\u7248\u672c:", "\u7acb\u5373\u5347\u7ea7", "\u9000\u51fa");

			WelcomeDownloadClickListener btnListener = new WelcomeDownloadClickListener(this,
					dialog);

			new WelcomeKillProcessListener(this);

			View.OnClickListener negativeClickListener = null;
			// a forced update leaves only the option to quit
			if (UpdateConfig.forceUpdate) {
				exitRequested = true;
				forceExit = true;

				dialog.setNegativeText("\u9000\u51fa");
				negativeClickListener = new WelcomeExitProcessListener(this);

			} else {

				// Without a forced update, the negative button goes to WelcomeUpdateLaterListener,
				// which also receives the dialog.
				dialog.setNegativeText("\u6682\u4e0d\u5347\u7ea7");
				negativeClickListener = new WelcomeUpdateLaterListener(this,
						dialog);

			}

			Logger.logWarn(TAG, UpdateConfig.body);
			dialog.setDetailsText(UpdateConfig.body);
			dialog.setPositiveClickListener(btnListener);
			dialog.setNegativeClickListener(negativeClickListener);
			// Both upgrade dialogs are non-cancelable, so the back key cannot dismiss them.
			dialog.setCancelable(false);
			dialog.show();
			break;

		default:

		}
	}

	/**
	 * Dismisses any progress dialog, chooses the next screen, then finishes this one. A missing
	 * first_use flag leads to the guide page. first_use false with a cached user and
	 * oneKeyLoginEnabled false leads to MainActivity plus a toast. No cached user leads to
	 * LoginActivity.
	 */
	public void goToNextActivity(String info) {
		dismissProgressDialog();
		Logger.logWarn(TAG, "goToNextActivity" + info + System.currentTimeMillis());
		Intent intent;
		// The first-use flag lives in its own preferences file, and a missing key counts as first
		// use.
		SharedPreferences prefs = this.getSharedPreferences(
				"ctcare_20130428", Context.MODE_PRIVATE);
		boolean isFirstUse = prefs.getBoolean(
				"first_use", true);

		if (isFirstUse) {
			intent = new Intent(this, GuidePageActivity.class);
		} else {
			if (BaiduMapApplication.currentUser != null) {
				if (oneKeyLoginEnabled) {
					intent = new Intent(this, OnekeyLoginActivity.class);
				} else {
					intent = new Intent(this, MainActivity.class);
					Toast.makeText(getApplicationContext(), "\u767b\u5f55\u6210\u529f",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				intent = new Intent(this, LoginActivity.class);
			}
		}

		startActivity(intent);
		finish();
	}


	/**
	 * The empty body disables the back key here, so the screen is left only through navigation or
	 * the dialogs.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Returns true only when the stored download name and code match the arguments and the file at
	 * apkFilePath exists, is a regular file and has exactly the recorded length. For example, a
	 * stored length of 0 (the default) with a 4 MB file on disk gives false.
	 */
	protected boolean isUpgradeFileReady(String name, long versionCode) {
		boolean isReady = false;
		SharedPreferences prefs = BaiduMapApplication.getPreferences();
		String downloadVersionName = prefs.getString("download_version_name", "");
		// The boxed Long is unboxed by == against versionCode, so the numeric values are compared.
		Long downloadVersionCode = prefs.getLong("download_version_code", -1);
		Long downloadFileLength = prefs.getLong("download_file_length", 0l);
		// the stored download must match the requested version and be fully written
		if (downloadVersionName.equals(name) && downloadVersionCode == versionCode) {
			File workingDir = Environment.getExternalStorageDirectory();
			File upgradeFile = new File(workingDir, UpdateConfig.apkFilePath);
			if (upgradeFile != null && upgradeFile.exists()
					&& upgradeFile.isFile()
					&& downloadFileLength == upgradeFile.length()
					&&downloadVersionName.equals(name)&&downloadVersionCode.equals(versionCode)) {
				isReady = true;
			}
		}

		return isReady;
	}

	/**
	 * When the shortcut preference is false, only the shortcut dialog is shown; the update check
	 * and login are not started here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_main);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		boolean isCreated = prefs.getBoolean(
				"PREFERENCE_KEY_SHORTCUT_EXISTS", false);
		if (!isCreated) {
			showDialog(105);
		} else {
			initTask = new WelcomeUpdateCheckTask(this);
			initTask.execute(new Void[0]);
			loginPreCheck();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		case 105:
			// Reuses the upgradeDialog field, so this prompt and the uninstall dialog share one
			// reference.
			upgradeDialog = new ConfirmDialog(this, R.style.Theme_ShareDialog,
					"\u662f\u5426\u5728\u684c\u9762\u4e0a\u521b\u5efa\u5feb\u6377\u65b9\u5f0f", null, "\u521b\u5efa", "\u53d6\u6d88", new WelcomeCreateShortcutListener(
							this), new WelcomeShortcutListener(this));
			upgradeDialog.setCancelable(false);
			// The dismiss listener runs whichever button closes the prompt.
			upgradeDialog
					.setOnDismissListener(new WelcomeDismissListener(this));
			dialog = upgradeDialog;
			break;

		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
