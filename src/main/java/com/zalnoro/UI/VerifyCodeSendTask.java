/*
 * Requests a verification code on a background thread for the trimmed phone number in a
 * ReSetPasswordActivity, with the loading indicator shown around the call. Code 0 shows a toast
 * asking for the received code, and other codes show the server message.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.UsualFeedback;

class VerifyCodeSendTask extends AsyncTask<Void, Void, UsualFeedback> {
    final ReSetPasswordActivity activity;

    VerifyCodeSendTask(ReSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected UsualFeedback doInBackground(Void... params) {
        return sendVerifyCode(params);
    }

    @Override
    protected void onPostExecute(UsualFeedback result) {
        onVerifyCodeSent(result);
    }

    protected UsualFeedback sendVerifyCode(Void... p) {
        return com.zalnoro.api.AccountApi.getInstance().getCaptcha(
                activity.phoneInput.getText().toString().trim());
    }

    // 显示发送结果
    protected void onVerifyCodeSent(UsualFeedback result) {
        // A null result only hides the loading indicator, with no toast; a code 9 response goes to
        // saveServerTime and then shows its message.
        activity.hideLoading();
        if (result != null) {
            if (result != null && result.getCode() == 9) {
                BaiduMapApplication.getInstance().saveServerTime(result);
            }
            if (result.getCode() == 0) {
                Toast.makeText(activity,
                        "验证码已发送，请输入手机收到的验证码", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
