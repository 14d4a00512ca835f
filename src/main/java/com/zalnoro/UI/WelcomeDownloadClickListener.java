/*
 * Handles the download button of the update dialog. If an upgrade file for the advertised version
 * is already on external storage, it checks that the file is signed with the same certificates as
 * the installed app. On a match it hands the file to the system installer and closes the activity;
 * otherwise it shows the install-failure dialog. Without a ready file, it starts the download
 * service with the version and URL from the update check and lets startup continue.
 */
package com.zalnoro.UI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.zalnoro.CustomView.UpdateDialog;
import com.zalnoro.config.UpdateConfig;
import com.zalnoro.service.DownloadService;

import java.io.File;
import java.util.Arrays;

class WelcomeDownloadClickListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final UpdateDialog dialog;

    WelcomeDownloadClickListener(WelcomeActivity activity, UpdateDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, and its signature
     * array equals the installed package's array element by element in the same order. An
     * unparsable file gives null archive info and so returns false.
     */
    private boolean hasMatchingSignature(File apk) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Set before either branch, so a login result arriving later never navigates away while
        // installing; a download runs in the background and clears it again below.
        activity.forceExit = true;
        if (activity.isUpgradeFileReady(UpdateConfig.versionName, UpdateConfig.versionCode)) {
            try {
                File apkFile = new File(Environment.getExternalStorageDirectory(),
                        UpdateConfig.apkFilePath);
                // A mismatch returns before startActivity, which leaves forceExit set and the
                // activity open, showing only the failure dialog.
                if (!hasMatchingSignature(apkFile)) {
                    activity.showInstallFailedDialog();
                    return;
                }
                Intent installIntent = new Intent("android.intent.action.VIEW");
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                activity.startActivity(installIntent);
                // The welcome activity ends right after the installer is launched, with forceExit
                // still true.
                activity.finish();
            } catch (ActivityNotFoundException e) {
                activity.showInstallFailedDialog();
            } catch (Exception e) {
                activity.showInstallFailedDialog();
            }
        } else {
            // No ready file: the service downloads using the version and path from the update
            // check, and the page is marked ready, so a login result arriving later navigates.
            activity.forceExit = false;
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra("download_version_code", UpdateConfig.versionCode);
            intent.putExtra("download_version_name", UpdateConfig.versionName);
            intent.putExtra("download_apk_download_path", UpdateConfig.apkPath);
            activity.startService(intent);
            // Both outcomes of forceUpdate act alike here: the page is marked ready and, if
            // xuntaExited is already true, navigation happens at once with the "UPDATE" tag.
            if (UpdateConfig.forceUpdate) {
                activity.pageReady = true;
                if (activity.xuntaExited) {
                    activity.goToNextActivity("UPDATE");
                }
            } else {
                activity.pageReady = true;
                if (activity.xuntaExited) {
                    activity.goToNextActivity("UPDATE");
                }
            }
        }
    }
}
