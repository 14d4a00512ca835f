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

/**
 * Chooses a login path on a worker thread and reports it as a code: 2 for one-key login, 3 for
 * password login, 4 for a stored token, and -1 for failure.
 */
class WelcomePreLoginTask extends AsyncTask<HashMap<String, String>, Void, AuthResultResponse>{
	final WelcomeActivity activity;
	
	WelcomePreLoginTask(WelcomeActivity paramActivity)
	{
		this.activity = paramActivity;
	}
	
	/**
	 * Reads "pw" and "mdn" from the first map only. The response starts at code -1 with no user
	 * info and no auth result, so it stays -1 unless a path sets it.
	 */
	protected AuthResultResponse loginInBackground(HashMap<String, String>[] maps)
    {
		HashMap<String, String> localHashMap = maps[0];
		String str1 = (String)localHashMap.get("pw");
		String str2 = (String)localHashMap.get("mdn");
		AuthResultResponse localAuthResultResponse = new AuthResultResponse();
		localAuthResultResponse.code = -1;
		localAuthResultResponse.userInfo = null;
		localAuthResultResponse.authResult = null;
		String str3 = BaiduMapApplication.getInstance().getAccessToken();
		String str4 = BaiduMapApplication.getInstance().getSavedUserId();
		AuthResult localAuthResult;
		// no stored token: log in with the password, or fall back to one-key login
		if (TextUtils.isEmpty(str3))
		{
			// Either credential being empty sends the task down the one-key path, and
			// oneKeyLoginEnabled is set from the worker thread.
			if ((TextUtils.isEmpty(str1)) || (TextUtils.isEmpty(str2)))
			{
				localAuthResult = cn.com.chinatelecom.account.lib.ct.a_2.a(this.activity.getApplicationContext()).a(253872, 1, false);
				if (localAuthResult != null)
					Logger.logWarn(WelcomeActivity.TAG, localAuthResult.toString());
				this.activity.oneKeyLoginEnabled = true;
				localAuthResultResponse.code = 2;
			}
			else
			{
				localAuthResult = AccountApi.getInstance().login(str2, str1);
				if (localAuthResult != null)
					Logger.logWarn(WelcomeActivity.TAG, localAuthResult.toString());
				localAuthResultResponse.code = 3;
			}
		} else {
			// With a stored token there is no fresh login. The stored token and user id are
			// wrapped in a new AuthResult so that code 4 carries them like the other paths.
			localAuthResultResponse.userInfo = AccountApi.getInstance().getUserStatus(str2, str3, str4, 1);
			localAuthResult = new AuthResult();
			localAuthResult.accessToken = str3;
			localAuthResult.accountInfo = new UserInfo();
			localAuthResult.accountInfo.userId = str4;
			localAuthResultResponse.code = 4;
		}
		
		localAuthResultResponse.authResult = localAuthResult;
		// A null result or a non-zero result replaces the path code with -1. So codes 2, 3 and 4
		// always reach onLoginResult with a non-null result of 0.
		if ((localAuthResultResponse.authResult == null) || (localAuthResultResponse.authResult.result != 0))
			localAuthResultResponse.code = -1;
		return localAuthResultResponse;
    }
	
	/**
	 * Runs on the main thread. Each path that moves on sets xuntaExited first. It navigates only
	 * when pageReady is true and forceExit is false; otherwise it returns without navigating.
	 */
	protected void onLoginResult(AuthResultResponse paramAuthResultResponse)
    {
      super.onPostExecute(paramAuthResultResponse);
      if (paramAuthResultResponse == null)
      {
        this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("eSurfingLoginTasks null ");
        return;
      }
      AuthResult localAuthResult = paramAuthResultResponse.authResult;
      switch (paramAuthResultResponse.code)
      {
      case 4:
        LoginResponse localLoginResponse = paramAuthResultResponse.userInfo;
        AuthResult localObject = paramAuthResultResponse.authResult;
        // A missing response, a non-zero code or an empty obj ends in loginPostCheck, and
        // xuntaExited stays unchanged.
        if (localLoginResponse == null)
        {
          this.activity.loginPostCheck();
          return;
        }
        // Code 9 only records the server time. It is not 0, so the check below still sends it to
        // loginPostCheck.
        if ((localLoginResponse != null) && (localLoginResponse.getCode() == 9))
          BaiduMapApplication.getInstance().saveServerTime(localLoginResponse);
        if ((localLoginResponse.getCode() != 0) || (localLoginResponse.getObj() == null))
        {
          this.activity.loginPostCheck();
          return;
        }
        BaiduMapApplication.currentUser = localLoginResponse.getObj();
        BaiduMapApplication.accessToken = BaiduMapApplication.getInstance().getAccessToken();
        BaiduMapApplication.userId = BaiduMapApplication.getInstance().getSavedUserId();
        // The token and id from the AuthResult are used only when both stored values are empty and
        // both AuthResult values are non-empty.
        if ((TextUtils.isEmpty(BaiduMapApplication.accessToken)) && (TextUtils.isEmpty(BaiduMapApplication.userId)))
        {
          // fall back to the credentials the login was made with
          if ((localObject != null) && (!TextUtils.isEmpty(localObject.accessToken)) && (!TextUtils.isEmpty(((AuthResult)localObject).accountInfo.userId)))
          {
            BaiduMapApplication.accessToken = ((AuthResult)localObject).accessToken;
            BaiduMapApplication.userId = ((AuthResult)localObject).accountInfo.userId;
          }
        }
        this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("GET_USER_STATUS");
        return;
      case 3:
        // Because of the -1 override in loginInBackground, this null check and the result check
        // both pass for code 3.
        if (localAuthResult == null)
          return;
        if (localAuthResult.result == 0)
          this.activity.saveLoginUser(localAuthResult);
        this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("eSurfingLoginTasks ESURFINGLOGIN_LOGIN post ");
        return;
      case 2:
        if (localAuthResult == null)
          return;
        if (localAuthResult.result == 0)
          this.activity.saveLoginUser(localAuthResult);
        this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("eSurfingLoginTasks ESURFINGLOGIN_ONEKYLOGIN post ");
        return;
      case -1:
    	this.activity.xuntaExited = true;
        if ((!this.activity.pageReady) || (this.activity.forceExit))
          return;
        this.activity.goToNextActivity("eSurfingLoginTasks ESURFINGLOGIN_ERROR post ");
        return;
      default:
        return;
      }
    }

	@Override
	protected AuthResultResponse doInBackground(HashMap<String, String>... paramArrayOfParams)
	{
		return loginInBackground(paramArrayOfParams);
	}
	
	@Override
	protected void onPostExecute(AuthResultResponse result)
    {
      onLoginResult(result);
    }

    @Override
    protected void onPreExecute()
    {
      // Shows the network error but does not cancel, so the task still runs without a network.
      if (!this.activity.isNetworkAvailable())
        this.activity.showNetworkError();
      super.onPreExecute();
    }
}
