/*
 * Handles the confirm button of the update dialog: it closes the dialog, then either hands an
 * already downloaded package to the system installer or starts downloading it. The activity
 * decides readiness from the version name and code in UpdateConfig, and the download task gets the
 * same values, so both paths refer to one release.
 */
package com.zalnoro.UI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.zalnoro.CustomView.UpdateDialog;
import com.zalnoro.config.UpdateConfig;

import java.io.File;

class ApkInstallClickListener implements View.OnClickListener {

    final UpdateDialog dialog;
    final AboutActivity activity;

    ApkInstallClickListener(AboutActivity activity, UpdateDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.isUpdateFileReady(UpdateConfig.versionName, UpdateConfig.versionCode)) { // 去安装
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The package is looked up under external storage at UpdateConfig.apkFilePath, and
                // the activity finishes only after the installer screen has launched.
                intent.setDataAndType(Uri.fromFile(new File(
                                Environment.getExternalStorageDirectory(), UpdateConfig.apkFilePath)),
                        "application/vnd.android.package-archive");
                activity.startActivity(intent);
                activity.finish();
            } catch (ActivityNotFoundException e) {
                activity.showAutoInstallFailedDialog();
            } catch (Exception e) {
                activity.showAutoInstallFailedDialog();
            }
        } else { // 开始下载
            ApkDownloadTask downloadTask = new ApkDownloadTask(activity);
            // Appending "" turns the version code into a String, so all three arguments are
            // strings.
            downloadTask.execute(UpdateConfig.apkPath, UpdateConfig.versionName,
                    UpdateConfig.versionCode + "");
        }
    }
}
