/*
 * Checks for a newer app version at startup. The update URL comes from a bundled properties
 * resource. The properties fetched from that URL fill the shared UpdateConfig fields that the
 * update dialog and download listener later read, and the advertised version code is compared with
 * the installed one. A newer version opens the upgrade dialog; otherwise the page is marked ready,
 * and navigation proceeds if login has finished.
 */
package com.zalnoro.UI;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.zalnoro.config.UpdateConfig;
import com.zalnoro.util.HttpUtil;
import com.zalnoro.util.NumberUtil;
import com.zalnoro.util.PropertiesUtil;

import java.io.InputStream;
import java.util.Properties;

class WelcomeUpdateCheckTask extends AsyncTask<Void, Void, Boolean> {
    final WelcomeActivity activity;
    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    WelcomeUpdateCheckTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    protected Boolean checkUpdate(Void params[]) {
        boolean needUpdate = false;
        try {
            Properties props = PropertiesUtil.loadResourceProperties("update.properties");
            String updateUrl = props.getProperty("Update_Url");
            InputStream is = HttpUtil.httpGetStream(updateUrl);
            Properties body_property = PropertiesUtil.loadProperties(is);
            UpdateConfig.apkPath = body_property.getProperty("apk");
            UpdateConfig.versionName = body_property.getProperty("version_name");
            UpdateConfig.info = body_property.getProperty("info");
            // A missing or non-numeric vercode becomes 0, which is below any positive installed
            // versionCode, so no update is offered.
            UpdateConfig.versionCode = NumberUtil.parseIntOrDefault(body_property.getProperty("vercode"), 0);
            // Only the exact string "1" means forced; values such as "true" read as not forced.
            UpdateConfig.forceUpdate = body_property.getProperty("force_update").equals("1");
            UpdateConfig.body = PropertiesUtil.getUtf8Property("body", body_property);
            PackageInfo pi = activity.getPackageManager().getPackageInfo("cn.cn21.where.android", 0);
            // The comparison is strict: installed 12 against advertised 13 needs an update, while
            // advertised 12 does not.
            if (pi.versionCode < UpdateConfig.versionCode) {
                needUpdate = true;
            }
        } catch (Exception e) {
            // Any failure, such as a missing force_update key, leaves needUpdate false, so startup
            // goes on without the dialog.
            e.printStackTrace();
        }
        return Boolean.valueOf(needUpdate);
    }

    protected void showUpdateResult(Boolean needUpdate) {
        if (needUpdate.booleanValue()) {
            // pageReady stays false here; the dialog's later and download listeners set it
            // afterwards.
            activity.showUpgradeDialog(100);
        } else {
            activity.pageReady = true;
            if (activity.xuntaExited) {
                activity.goToNextActivity("UpdateSoftTask post execute");
            }
        }
    }

    protected Boolean doInBackground(Void... params) {
        return checkUpdate(params);
    }

    protected void onPostExecute(Boolean result) {
        showUpdateResult(result);
    }
}
