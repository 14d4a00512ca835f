/*
 * Holds a result code, a message and an RSAOrder in a BaseBean with plain accessors.
 */
package com.zalnoro.bean;

public class QuickResponse extends BaseBean {

	int code;
	String msg;
	RSAOrder obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public RSAOrder getObj() {
		return obj;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setObj(RSAOrder obj) {
		this.obj = obj;
	}

	@Override
	public String toString() {
		// Prints msg and obj even when they are null, as "null".
		return "QuickResponse [code=" + code + ", msg=" + msg + ", obj=" + obj
				+ "]";
	}
}
