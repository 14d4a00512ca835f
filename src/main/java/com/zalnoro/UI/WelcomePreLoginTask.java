/*
 * Decides how the welcome screen signs in and where it goes next. In the background, a stored
 * access token leads to a user-status request (code 4). Without a token, a supplied "mdn" and "pw"
 * lead to a password login (code 3); otherwise a one-key login runs (code 2). A null AuthResult or
 * a non-zero result turns the code into -1. On the UI thread, each branch saves the login or
 * session as needed and sets xuntaExited. It calls goToNextActivity only when pageReady is set and
 * forceExit is not.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.apk.AuthResult;
import cn.com.chinatelecom.account.lib.apk.UserInfo;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.AuthResultResponse;
import com.zalnoro.bean.LoginResponse;
import com.zalnoro.util.Logger;

import java.util.HashMap;

class WelcomePreLoginTask extends AsyncTask<HashMap<String, String>, Void, AuthResultResponse>{
	final WelcomeActivity activity;
	
	WelcomePreLoginTask(WelcomeActivity activity)
	{
		this.activity = activity;
	}
	
	protected AuthResultResponse loginInBackground(HashMap<String, String>[] maps)
    {
		// Only the first map is read. If "pw" or "mdn" is absent and no token is stored, the
		// one-key branch is taken.
		HashMap<String, String> params = maps[0];
		String password = params.get("pw");
		String mdn = params.get("mdn");
		AuthResultResponse response = new AuthResultResponse();
		response.code = -1;
		response.userInfo = null;
		response.authResult = null;
		String accessToken = BaiduMapApplication.getInstance().getAccessToken();
		String userId = BaiduMapApplication.getInstance().getSavedUserId();
		AuthResult authResult;
		// no stored token: log in with the password, or fall back to one-key login
		if (TextUtils.isEmpty(accessToken))
		{
			if ((TextUtils.isEmpty(password)) || (TextUtils.isEmpty(mdn)))
			{
				authResult = cn.com.chinatelecom.account.lib.ct.a_2.a(this.activity.getApplicationContext()).a(253872, 1, false);
				if (authResult != null)
					Logger.logWarn(WelcomeActivity.TAG, authResult.toString());
				// Set on the worker thread, before onPostExecute runs.
				this.activity.oneKeyLoginEnabled = true;
				response.code = 2;
			}
			else
			{
				authResult = AccountApi.getInstance().login(mdn, password);
				if (authResult != null)
					Logger.logWarn(WelcomeActivity.TAG, authResult.toString());
				response.code = 3;
			}
		} else {
			// With a saved token no login is made. The user status is fetched with the saved token
			// and user id, and an AuthResult is rebuilt from them so the same result check below
			// applies.
			response.userInfo = AccountApi.getInstance().getUserStatus(mdn, accessToken, userId, 1);
			authResult = new AuthResult();
			authResult.accessToken = accessToken;
			authResult.accountInfo = new UserInfo();
			authResult.accountInfo.userId = userId;
			response.code = 4;
		}
		
		response.authResult = authResult;
		// For example, a password login answered with result 0 keeps code 3. Result 1 or a null
		// answer turns it into -1, which sends the UI down the error route.
		if ((response.authResult == null) || (response.authResult.result != 0))
			response.code = -1;
		return response;
    }
	
	protected void onLoginResult(AuthResultResponse response)
    {
      super.onPostExecute(response);
      // Handled like the error code: xuntaExited is set, and the screen moves on only if pageReady
      // is set and forceExit is not.
      if (response == null)
      {
        this.activity.xuntaExited = true;
        // Because xuntaExited is set before this check, it is recorded even when navigation is
        // skipped.
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("eSurfingLoginTasks null ");
        return;
      }
      AuthResult authResult = response.authResult;
      switch (response.code)
      {
      case 4:
        LoginResponse userStatus = response.userInfo;
        AuthResult storedAuthResult = response.authResult;
        // A missing status, or any status code other than 0, sends the activity to loginPostCheck
        // instead of moving on.
        if (userStatus == null)
        {
          this.activity.loginPostCheck();
          return;
        }
        // Code 9 saves the server time but is non-zero, so it still ends in loginPostCheck below.
        if ((userStatus != null) && (userStatus.getCode() == 9))
          BaiduMapApplication.getInstance().saveServerTime(userStatus);
        if ((userStatus.getCode() != 0) || (userStatus.getObj() == null))
        {
          this.activity.loginPostCheck();
          return;
        }
        BaiduMapApplication.currentUser = userStatus.getObj();
        BaiduMapApplication.accessToken = BaiduMapApplication.getInstance().getAccessToken();
        BaiduMapApplication.userId = BaiduMapApplication.getInstance().getSavedUserId();
        // The fallback is tried only when both saved values are empty; a single empty value is
        // kept as it is.
        if ((TextUtils.isEmpty(BaiduMapApplication.accessToken)) && (TextUtils.isEmpty(BaiduMapApplication.userId)))
        {
          // fall back to the credentials the login was made with
          if ((storedAuthResult != null) && (!TextUtils.isEmpty(storedAuthResult.accessToken)) && (!TextUtils.isEmpty(storedAuthResult.accountInfo.userId)))
          {
            BaiduMapApplication.accessToken = storedAuthResult.accessToken;
            BaiduMapApplication.userId = storedAuthResult.accountInfo.userId;
          }
        }
        this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("GET_USER_STATUS");
        return;
      case 3:
        // Reaching code 3 means the background check passed, so authResult is non-null with result
        // 0 and the login is saved before moving on.
        if (authResult == null)
          return;
        if (authResult.result == 0)
          this.activity.saveLoginUser(authResult);
        this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("eSurfingLoginTasks ESURFINGLOGIN_LOGIN post ");
        return;
      // The one-key route runs the same steps as the password route; only the label passed to
      // goToNextActivity differs.
      case 2:
        if (authResult == null)
          return;
        if (authResult.result == 0)
          this.activity.saveLoginUser(authResult);
        this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("eSurfingLoginTasks ESURFINGLOGIN_ONEKYLOGIN post ");
        return;
      // Covers any failed or missing login result; nothing is saved before moving on.
      case -1:
    	this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("eSurfingLoginTasks ESURFINGLOGIN_ERROR post ");
        return;
      // loginInBackground only produces -1, 2, 3 or 4, so this branch does nothing.
      default:
        return;
      }
    }

	@Override
	protected AuthResultResponse doInBackground(HashMap<String, String>... params)
	{
		return loginInBackground(params);
	}
	
	@Override
	protected void onPostExecute(AuthResultResponse result)
    {
      onLoginResult(result);
    }

    @Override
    protected void onPreExecute()
    {
      // A missing network only shows an error; the task still goes on to run in the background.
      if (!this.activity.isNetworkAvailable())
        this.activity.showNetworkError();
      super.onPreExecute();
    }
}
