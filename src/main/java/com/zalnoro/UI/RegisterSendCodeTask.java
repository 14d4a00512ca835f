/*
 * Requests a verification code for the phone number typed on the registration screen. The loading
 * indicator shows first, the account API is called off the main thread with the trimmed phone
 * input, and the result is reported by a toast after the indicator is dismissed.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.UsualFeedback;

class RegisterSendCodeTask extends AsyncTask<Void, Void, UsualFeedback> {

    final RegisterActivity activity;

    RegisterSendCodeTask(RegisterActivity activity) {
        this.activity = activity;
    }

    protected UsualFeedback sendCode(Void params[]) {
        // The input is trimmed, so surrounding spaces never reach the API.
        return AccountApi.getInstance().getCaptcha(activity.phoneInput.getText().toString().trim());
    }

    protected void showSendCodeResult(UsualFeedback result) {
        activity.dismissLoading();
        // A null result only dismisses the indicator and shows no toast.
        if (result != null) {
            // Code 9 passes the whole feedback to the application singleton's saveServerTime; it
            // then falls to the non-zero branch below, so the server's message is still shown.
            if (result != null && result.getCode() == 9) {
                BaiduMapApplication.getInstance().saveServerTime(result);
            }
            if (result.getCode() == 0) {
                Toast.makeText(activity, "\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001\uFF0C\u8BF7\u8F93\u5165\u624B\u673A\u6536\u5230\u7684\u9A8C\u8BC1\u7801", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }

    protected UsualFeedback doInBackground(Void... params) {
        return sendCode(params);
    }

    protected void onPostExecute(UsualFeedback result) {
        showSendCodeResult(result);
    }

    protected void onPreExecute() {
        activity.showLoading();
    }
}
