/*
 * Performs the startup login in the background, then routes the welcome screen. With both a stored
 * mdn and a password, it logs in through the account API; otherwise it asks the SDK helper for a
 * result. The outcome becomes an AuthResultResponse code. On the main thread, a successful result
 * is saved as the logged-in user and xuntaExited is set. Navigation happens only if the update
 * check has already set pageReady and forceExit is false.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.apk.AuthResult;

import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.AuthResultResponse;
import com.zalnoro.util.Logger;

import java.util.HashMap;

class WelcomeLoginTask extends AsyncTask<HashMap<String, String>, Void, AuthResultResponse> {
    final WelcomeActivity activity;

    @Override
    protected void onPreExecute() {
        // Loading shows only when isLoadingVisible is false.
        if (!activity.isLoadingVisible()) {
            activity.showLoading();
        }
        super.onPreExecute();
    }

    WelcomeLoginTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    protected AuthResultResponse loginInBackground(HashMap<String, String> args[]) {
        // Only the first map is read; a missing "pw" or "mdn" key counts as empty and selects the
        // SDK path.
        HashMap<String, String> params = args[0];
        String password = params.get("pw");
        String mdn = params.get("mdn");
        // The response starts at -1 with no user info or result, so it already describes failure
        // before either call.
        AuthResultResponse authResultResponse = new AuthResultResponse();
        authResultResponse.code = -1;
        authResultResponse.userInfo = null;
        authResultResponse.authResult = null;
        AuthResult authResult = null;
        // With both the password and the mdn stored the account-api path runs (code 3); an empty
        // one takes the SDK path (code 2).
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(mdn)) {
            authResult = AccountApi.getInstance().login(mdn, password);
            if (authResult != null) {
                Logger.logWarn(WelcomeActivity.TAG, authResult.toString());
            }
            authResultResponse.code = 3;
        } else {
            // One-key login through the telecom account SDK
            authResult = cn.com.chinatelecom.account.lib.ct.a_2.a(activity.getApplicationContext()).a(253872, 1, false);
            if (authResult != null) {
                Logger.logWarn(WelcomeActivity.TAG, authResult.toString());
            }
            authResultResponse.code = 2;
        }
        authResultResponse.authResult = authResult;
        // A null result or a nonzero result field overrides the path code with -1; for example, an
        // API login returning result 1 ends as code -1, not 3.
        if (null == authResultResponse.authResult
                || authResultResponse.authResult.result != 0) {
            authResultResponse.code = -1;
        }
        return authResultResponse;
    }

    protected void showLoginResult(AuthResultResponse result) {
        if (result == null) {
            activity.xuntaExited = true;
            if (activity.pageReady && !activity.forceExit) {
                activity.goToNextActivity("LoginTasks null");
            }
        } else {
            AuthResult authResult = result.authResult;
            switch (result.code) {
                case 3:
                    // Because the background step turns any null or failed result into -1, a code
                    // of 3 or 2 here always carries a result of 0, so the user is saved.
                    if (authResult != null) {
                        if (authResult.result == 0) {
                            activity.saveLoginUser(authResult);
                        }
                        // When pageReady is still false, nothing navigates here; the update-check
                        // task or an update dialog listener navigates later because xuntaExited is
                        // now true.
                        activity.xuntaExited = true;
                        if (activity.pageReady && !activity.forceExit) {
                            activity.goToNextActivity("LoginTasks post ESURFINGLOGIN_LOGIN");
                        }
                    }
                    break;
                case 2:
                    if (authResult != null) {
                        if (authResult.result == 0) {
                            activity.saveLoginUser(authResult);
                        }
                        activity.xuntaExited = true;
                        // This flag is set only on the SDK path, and it is set before
                        // goToNextActivity, so it is already true when navigation starts.
                        activity.oneKeyLoginEnabled = true;
                        if (activity.pageReady && !activity.forceExit) {
                            activity.goToNextActivity("LoginTasks post ESURFINGLOGIN_ONEKYLOGIN");
                        }
                    }
                    break;
                // A failed login still sets xuntaExited, so startup continues once the update
                // check marks the page ready.
                case -1:
                    activity.xuntaExited = true;
                    if (activity.pageReady && !activity.forceExit) {
                        activity.goToNextActivity("LoginTasks post ESURFINGLOGIN_ERROR");
                    }
                    break;
            }

        }
    }

    @Override
    protected AuthResultResponse doInBackground(HashMap<String, String>... params) {
        return loginInBackground(params);
    }

    protected void onPostExecute(AuthResultResponse result) {
        showLoginResult(result);
    }
}
