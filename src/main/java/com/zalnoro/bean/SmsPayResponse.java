/*
 * Holds a result code, a message and an SmsOrder in a BaseBean with plain accessors.
 */
package com.zalnoro.bean;

public class SmsPayResponse extends BaseBean {

	int code;
	String msg;
	SmsOrder obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public SmsOrder getObj() {
		return obj;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setObj(SmsOrder obj) {
		this.obj = obj;
	}

	@Override
	public String toString() {
		// A null msg or obj shows as "null" rather than being skipped.
		return "SmsPayResponse [code=" + code + ", msg=" + msg + ", obj=" + obj
				+ "]";
	}
}
