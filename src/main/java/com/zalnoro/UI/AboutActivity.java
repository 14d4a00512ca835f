/*
 * Shows the about screen, where a button starts an update check and the back button or key closes
 * the activity through exitActivity. The update-prompt methods read version details, the APK path
 * and the force-update flag from UpdateConfig. saveDownloadInfo writes a downloaded APK's version
 * and size to the app's shared preferences, and isUpdateFileReady later checks those values
 * against the file on external storage.
 */
package com.zalnoro.UI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.UpdateDialog;
import com.zalnoro.config.UpdateConfig;

import java.io.File;

public class AboutActivity extends UmengActivity
		implements View.OnClickListener{
	String TAG = AboutActivity.class.getName();
    private long lastBackPressTime = 0;
    private long lastClickTime = 0;
	ProgressDialog progressDialog;
	private void bindClickListeners() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.check_but).setOnClickListener(this);
	}

	final void goBack() {
		exitActivity();
	}

	/**
	 * The dialog cannot be cancelled, so its single button, handled by FinishDialogListener, is
	 * the only way out; the message gives the full APK path as the external storage root followed
	 * by UpdateConfig.apkFilePath.
	 */
	protected void showAutoInstallFailedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.icon);
		builder.setMessage("自动安装升级文件失败，请手动安装，升级文件位于"
				+ Environment.getExternalStorageDirectory()
				+ UpdateConfig.apkFilePath);
		builder.setPositiveButton("知道了", new FinishDialogListener(this));
		builder.setCancelable(false);
		builder.show();
	}
	
	/**
	 * When UpdateConfig.forceUpdate is set, the negative button gets
	 * AboutForceUpdateLaterClickListener; otherwise it gets AboutDialogCloseClickListener. The
	 * positive button always installs through ApkInstallClickListener, and the dialog is made
	 * non-cancellable so the user must press one of the two buttons.
	 */
	public void showUpdateDialog(int type) {
		
		final UpdateDialog builder = new UpdateDialog(this,R.style.Dialog_Fullscreen, "发现新版本:","立即升级","暂不升级");
		ApkInstallClickListener updateListener=new ApkInstallClickListener(this, builder);
		new AboutClickListener(this);
		View.OnClickListener l;
		if (UpdateConfig.forceUpdate) {
			builder.setNegativeText("先不升级");
			l=new AboutForceUpdateLaterClickListener(this, builder);
		} else {
			builder.setNegativeText("暂不升级");
			l=new AboutDialogCloseClickListener(this, builder);
		}
		builder.setDetailsText(UpdateConfig.body);
		builder.setPositiveClickListener(updateListener);
		builder.setNegativeClickListener(l);
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Long.parseLong throws NumberFormatException if versionCode is not numeric, and then nothing
	 * is written; commit() writes synchronously before the method returns.
	 */
	public void saveDownloadInfo(long fileLength, String versionName,
			String versionCode) {
		SharedPreferences.Editor editor = BaiduMapApplication.getEditor();
		editor.putString("download_version_name",
				versionName);
		editor.putLong("download_version_code",
				Long.parseLong(versionCode));
		editor.putLong("download_file_length", fileLength);
		editor.commit();
	}

	/**
	 * Returns true only when the saved name and code match the arguments and the APK exists as a
	 * regular file whose byte length equals the saved length. For example, a saved length of
	 * 5,000,000 with a 4,800,000-byte file on disk, as after a partial download, returns false.
	 */
	protected boolean isUpdateFileReady(String versionName, long versionCode) {
		SharedPreferences preferences = BaiduMapApplication.getPreferences();
		String downloadedVersionName = preferences.getString(
				"download_version_name", "");
		Long downloadedVersionCode = Long.valueOf(preferences.getLong(
				"download_version_code", -1));
		Long downloadedFileLength = Long.valueOf(preferences.getLong(
				"download_file_length", 0));

		if ((!downloadedVersionName.equals(versionName))
				|| (downloadedVersionCode.longValue() != versionCode)) {
			return false;
		}
		File updateFile = new File(Environment.getExternalStorageDirectory(),
				UpdateConfig.apkFilePath);
		if ((updateFile == null) || (!updateFile.exists())
				|| (!updateFile.isFile())
				|| (downloadedFileLength.longValue() != updateFile.length())
				|| (!downloadedVersionName.equals(versionName))
				|| (!downloadedVersionCode.equals(versionCode))) {
			return false;
		}

		return true;
	}

	public void onBackPressed() {
		goBack();
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			goBack();
			break;
		
		// The update check runs in an UpdateCheckTask so the network work stays off the UI thread.
		case R.id.check_but:
			UpdateCheckTask task = new UpdateCheckTask(this);
			task.execute(new Void[0]);
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_main);
		bindClickListeners();
	}

	/**
	 * Only dialog id 100 is built here; other ids go to the superclass.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 100:
			View layout = LayoutInflater.from(this).inflate(
					R.layout.update_dialog, null);
			WebView webView = (WebView) layout.findViewById(R.id.webView1);

			// Clearing the cache and using LOAD_NO_CACHE make the WebView fetch the update notes
			// again each time instead of showing a stored copy.
			webView.clearCache(true);
			webView.getSettings().setCacheMode(
					WebSettings.LOAD_NO_CACHE);

			webView.loadUrl(UpdateConfig.updateInfoUrl);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setView(layout);
			builder.setTitle("发现新版本:" + UpdateConfig.versionName);
			builder.setNegativeButton("立即升级",
					new AboutUpdateClickListener(this));
			// Both cases use the same label; only the listener changes with the force-update flag.
			if (UpdateConfig.forceUpdate) {
				builder.setPositiveButton("先不升级",
						new AboutDismissListener(this));
			} else {
				builder.setPositiveButton("先不升级",
						new AboutDialogClickListener(this));
			}
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;

	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}
}
