/*
 * Singleton client for the account endpoints. Each method builds a map through params, adds its
 * own fields, then passes the endpoint, the current time in milliseconds, the map and the reply
 * class to ApiClient.request and casts the result. Login, code, captcha, register and password
 * calls send no token. getUserStatus and updateNickname send the session.
 */
package com.zalnoro.api;

import cn.com.chinatelecom.account.lib.apk.AuthResult;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.LoginResponse;
import com.zalnoro.bean.MsgCodeResponse;
import com.zalnoro.bean.UsualFeedback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AccountApi {
	final static String TAG = AccountApi.class.getName();

	/**
	 * Created lazily by getInstance. It is the only state, so each call depends only on its
	 * arguments and on application state.
	 */
	private static AccountApi instance;

	private AccountApi() {
	}

	/**
	 * The outer test skips locking once the instance exists. The inner test stops two threads that
	 * both passed the outer test from building two instances.
	 */
	public static AccountApi getInstance() {
		if (instance == null) {
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new AccountApi();
				}
			}
		}
		return instance;
	}

	/** The parameters every call carries: mdn, and accessToken/userId when not null. */
	static Map<String, String> params(String mdn, String accessToken, String userId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", mdn);
		// userId is added only when accessToken is non-null, whatever its own value. With a null
		// token the map holds just mdn, client and vercode.
		if (accessToken != null) {
			params.put("accessToken", accessToken);
			params.put("userId", userId);
		}
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());
		return params;
	}

	public AuthResult login(String mdn, String password) {
		Map<String, String> params = params(mdn, null, null);
		// The password is added as given, on top of the shared fields.
		params.put("password", password);
		return (AuthResult) ApiClient.request(
				"http://api.service.example/xunta/api/v1/login/login", System.currentTimeMillis(), params, AuthResult.class);
	}

	/**
	 * Sends only the shared fields, to the URL held in ApiClient.DYNAMIC_PWD_URL.
	 */
	public MsgCodeResponse getMsgCode(String mdn) {
		return (MsgCodeResponse) ApiClient.request(
				ApiClient.DYNAMIC_PWD_URL, System.currentTimeMillis(), params(mdn, null, null), MsgCodeResponse.class);
	}

	public AuthResult loginWithDynamicCheck(String mdn, String checkCode) {
		Map<String, String> params = params(mdn, null, null);
		params.put("code", checkCode);
		return (AuthResult) ApiClient.request(
				"http://api.service.example/xunta/api/v1/login/dynamicLogin", System.currentTimeMillis(), params, AuthResult.class);
	}

	public LoginResponse getUserStatus(String mdn, String accessToken, String userId, int opt) {
		Map<String, String> params = params(mdn, accessToken, userId);
		// opt is sent as its decimal string, so 1 becomes "1".
		params.put("opt", String.valueOf(opt));
		return (LoginResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/user/getUserStatus", System.currentTimeMillis(), params, LoginResponse.class);
	}

	public UsualFeedback getCaptcha(String phone) {
		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/user/getCaptcha", System.currentTimeMillis(), params(phone, null, null), UsualFeedback.class);
	}

	/**
	 * register and findPassword send the same fields and differ only in endpoint.
	 */
	public UsualFeedback register(String phone, String code, String password) {
		Map<String, String> params = params(phone, null, null);
		params.put("code", code);
		params.put("password", password);
		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/user/register", System.currentTimeMillis(), params, UsualFeedback.class);
	}

	public UsualFeedback findPassword(String phone, String code, String password) {
		Map<String, String> params = params(phone, null, null);
		params.put("code", code);
		params.put("password", password);
		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/user/findPassword", System.currentTimeMillis(), params, UsualFeedback.class);
	}

	public UsualFeedback updateNickname(String nickName) {
		Map<String, String> params = params(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId);
		// URLEncoder.encode without a charset uses the platform default encoding before the map is
		// handed on.
		params.put("nickName", URLEncoder.encode(nickName));
		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/user/updateNickname", System.currentTimeMillis(), params, UsualFeedback.class);
	}
}
