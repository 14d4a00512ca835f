/*
 * Submits registration with the phone, code and password fields, each trimmed, on a background
 * thread between showing and dismissing the activity's loading indicator. Code 0 shows a success
 * toast and moves to the login screen. Other codes show the server message, and a null result
 * shows a fixed failure toast.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.UsualFeedback;

class RegisterSubmitTask extends AsyncTask<Void, Void, UsualFeedback> {

    final RegisterActivity activity;

    RegisterSubmitTask(RegisterActivity activity) {
        this.activity = activity;
    }

    protected UsualFeedback submitRegistration(Void params[]) {
        return AccountApi.getInstance().register(activity.phoneInput.getText().toString().trim(), activity.codeInput.getText().toString().trim(), activity.passwordInput.getText().toString().trim());
    }

    protected void showRegisterResult(UsualFeedback result) {
        activity.dismissLoading();
        if (result != null) {
            // Code 9 also hands the feedback to saveServerTime before the code is reported; since
            // 9 is not 0, the server's message is then shown.
            if (result != null && result.getCode() == 9) {
                BaiduMapApplication.getInstance().saveServerTime(result);
            }
            if (result.getCode() == 0) {
                Toast.makeText(activity, "\u6CE8\u518C\u6210\u529F", Toast.LENGTH_LONG).show();
                // Navigation happens only on success, so after any failure the user stays on the
                // form with the fields intact for a retry.
                activity.goToLogin();
            } else {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_LONG).show();
        }
    }

    protected UsualFeedback doInBackground(Void... params) {
        return submitRegistration(params);
    }

    protected void onPostExecute(UsualFeedback result) {
        showRegisterResult(result);
    }

    protected void onPreExecute() {
        activity.showLoading();
    }
}
