/*
 * Carries a result code, a message and a list of CareforGroup entries as one BaseBean, read and
 * written through plain getters and setters.
 */
package com.zalnoro.bean;

import java.util.ArrayList;

public class GetCareMdnsByGroupResponse extends BaseBean{
	int code;
	String msg;
	ArrayList<CareforGroup> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<CareforGroup> getObj() {
		return obj;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setObj(ArrayList<CareforGroup> obj) {
		this.obj = obj;
	}

	@Override
	public String toString() {
		// Null msg and obj are left out, so code 0 with nothing else set prints as
		// "GetCareMdnsByGroupResponse [code=0, ]".
		return "GetCareMdnsByGroupResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}
	
}
