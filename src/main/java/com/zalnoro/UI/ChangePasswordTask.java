/*
 * Submits a password reset on a background thread, using the phone number, code and new password
 * typed into a ReSetPasswordActivity, and reports the outcome. The loading indicator is shown
 * before the call and hidden afterwards. Code 0 sends the user to login, any other code shows the
 * server message, and a null result shows a network-error toast.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.UsualFeedback;

class ChangePasswordTask extends AsyncTask<Void, Void, UsualFeedback> {
    final ReSetPasswordActivity activity;

    ChangePasswordTask(ReSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected UsualFeedback doInBackground(Void... params) {
        return changePassword(params);
    }

    @Override
    protected void onPostExecute(UsualFeedback result) {
        onPasswordChanged(result);
    }

    /**
     * Reads the three input fields from the background thread, trims each one, and passes them to
     * findPassword in phone, code, password order.
     */
    protected UsualFeedback changePassword(Void... p) {
        return com.zalnoro.api.AccountApi.getInstance().findPassword(
                activity.phoneInput.getText().toString().trim(),
                activity.codeInput.getText().toString().trim(),
                activity.passwordInput.getText().toString().trim());
    }

    // 显示修改密码的结果

    protected void onPasswordChanged(UsualFeedback result) {
        activity.hideLoading();
        // A code 9 response is first handed to saveServerTime and then takes the non-zero branch,
        // so its server message is shown.
        if (result != null) {
            if (result != null && result.getCode() == 9) {
                BaiduMapApplication.getInstance().saveServerTime(result);
            }
            if (result.getCode() == 0) {
                Toast.makeText(activity, "修改成功",
                        Toast.LENGTH_LONG).show();
                activity.goToLogin();
            } else {
                Toast.makeText(activity, result.getMsg(),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
        }
    }
}
