/*
 * Plain holder with public fields pairing a LoginResponse, an AuthResult and an int code.
 */
package com.zalnoro.bean;

import cn.com.chinatelecom.account.lib.apk.AuthResult;

public class AuthResultResponse extends BaseBean{

	public LoginResponse userInfo;
	public AuthResult authResult;
	public int code;
}
