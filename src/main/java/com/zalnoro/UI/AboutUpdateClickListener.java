/*
 * Handles the positive button of the about-screen update dialog by closing the dialog and then
 * taking one of two paths. If no complete package for the configured version is on storage, it
 * starts an ApkDownloadTask. Otherwise it hands the stored package file to the system package
 * installer and finishes the activity. A failure to start the installer falls back to the
 * activity's manual-install dialog.
 */
package com.zalnoro.UI;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.zalnoro.config.UpdateConfig;

import java.io.File;

class AboutUpdateClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		// download the package unless a complete copy is already on storage
		if (!aboutActivity.isUpdateFileReady(UpdateConfig.versionName,
				UpdateConfig.versionCode)) {
			// The task gets the download URL, the version name and the version code as a string,
			// in that order.
			new ApkDownloadTask(aboutActivity).execute(new String[]{UpdateConfig.apkPath,
					UpdateConfig.versionName, "" + UpdateConfig.versionCode});
			return;
		}

		try {
			Intent i = new Intent("android.intent.action.VIEW");
			File workingDir = Environment.getExternalStorageDirectory();
			File upgradeFile = new File(workingDir, UpdateConfig.apkFilePath);
			i.setDataAndType(Uri.fromFile(upgradeFile),
					"application/vnd.android.package-archive");
			aboutActivity.startActivity(i);
			// The activity finishes only after startActivity returned; if the install intent
			// throws, the activity stays open to show the failure dialog.
			aboutActivity.finish();
		} catch (ActivityNotFoundException e) {
			aboutActivity.showAutoInstallFailedDialog();
		} catch (Exception e) {
			aboutActivity.showAutoInstallFailedDialog();
		}
	}

	AboutUpdateClickListener(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}
	
	final AboutActivity aboutActivity;
}
