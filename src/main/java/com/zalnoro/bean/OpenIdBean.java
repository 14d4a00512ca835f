package com.zalnoro.bean;

/**
 * The push subscription's reply (errorCode, errorMsg, openId as in SubInfoReturn).
 */
public class OpenIdBean extends SubInfoReturn {
	public int getErrorCode() {
		return errorCode;
	}

	public String getOpenId() {
		return openId;
	}
}
