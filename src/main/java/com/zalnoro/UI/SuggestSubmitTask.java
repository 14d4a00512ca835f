/*
 * Sends user feedback in the background. It gathers the selected category index, the trimmed
 * content, a device description, the app version string, a display name and the user's number, and
 * passes them to the feedback submitter. The loading indicator wraps the call, and the returned
 * string decides the toast; success also navigates back.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.FeedbackSubmitter;
import com.zalnoro.util.Logger;

class SuggestSubmitTask extends AsyncTask<Void, Void, String> {

    final SuggestActivity activity;

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    SuggestSubmitTask(SuggestActivity activity) {
        this.activity = activity;
    }

    protected String sendSuggestion(Void params[]) {

        Logger.logInfo(activity.TAG, new StringBuilder("CheckIndex = ").append(activity.selectedIndex).toString());
        // The default is kept if reading the build fields throws; otherwise the description is the
        // model and release joined by a space, e.g. model "X1" on release "9" gives "X1 9".
        String device_info = "NotDeviceInfo";
        try {
            device_info = (new StringBuilder(String.valueOf(android.os.Build.MODEL)))
                    .append(" ").append(android.os.Build.VERSION.RELEASE).toString();

        } catch (Exception e) {
        }
        // The name stays empty when no user is logged in; otherwise the nickname is preferred, and
        // the account name is used when the nickname is null or empty.
        String username = "";
        if (BaiduMapApplication.currentUser != null) {
            if (BaiduMapApplication.currentUser.getNick_name() != null && !BaiduMapApplication.currentUser.getNick_name().equals("")) {
                username = BaiduMapApplication.currentUser.getNick_name();
            } else {
                username = BaiduMapApplication.currentUser.getName();
            }

        }
        String version = activity.getResources().getString(R.string.versionName);// 取的strings里版本号
        String telephone = BaiduMapApplication.getUserMdn();
        Logger.logInfo(activity.TAG, (new StringBuilder("DeviceInfo = ")).append(device_info).append(
                ",UserName = ").append(username).append(",Phone= ").append(telephone)
                .toString());
        // The content is trimmed, so leading or trailing whitespace is not submitted.
        return FeedbackSubmitter.getInstance().submitFeedback(activity.selectedIndex, activity.contentInput.getText()
                .toString().trim(), device_info, version, username, telephone);
    }

    protected void showSubmitResult(String result) {
        activity.dismissLoading();
        // A null result dismisses the indicator with no toast. Any response containing "success"
        // anywhere counts as success, and every other string counts as failure.
        if (result != null) {
            if (result.contains("success")) {
                Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
                activity.goBack();
            } else {
                Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    protected String doInBackground(Void... params) {
        return sendSuggestion(params);
    }

    protected void onPostExecute(String result) {
        showSubmitResult(result);
    }
}
