/*
 * Holds a result code, a message and a list of PayHistory records in a BaseBean with plain
 * accessors.
 */
package com.zalnoro.bean;

import java.util.ArrayList;

public class GetOrdersResponse extends BaseBean{
	int code;
	String msg;
	ArrayList<PayHistory> obj;
	
	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Gives back the obj field; this getter and its setter use the name response for it.
	 */
	public ArrayList<PayHistory> getResponse() {
		return obj;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResponse(ArrayList<PayHistory> response) {
		this.obj = response;
	}

	@Override
	public String toString() {
		// Null msg and obj are dropped from the text instead of printing as "null".
		return "GetOrdersResponse [code=" + code + ", " + (msg != null ? "msg=" + msg + ", " : "") + (obj != null ? "obj=" + obj : "")
				+ "]";
	}

}
