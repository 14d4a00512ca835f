/*
 * Carries a result code, a message and a list of Care entries as one BaseBean, exposed through
 * plain getters and setters.
 */
package com.zalnoro.bean;

import java.util.ArrayList;

public class GetCareResponse  extends BaseBean{
	int code;
	String msg;
	ArrayList<Care> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<Care> getObj() {
		return obj;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setObj(ArrayList<Care> obj) {
		this.obj = obj;
	}

	@Override
	public String toString() {
		// msg and obj appear only while non-null, so the code is the one value that is always
		// shown.
		return "GetCareResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}

}
