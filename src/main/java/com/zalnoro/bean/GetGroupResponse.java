/*
 * Wraps a result code, a message and a list of Group objects in a BaseBean with matching
 * accessors.
 */
package com.zalnoro.bean;

import java.util.ArrayList;

public class GetGroupResponse extends BaseBean {
	int code;
	String msg;
	ArrayList<Group> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<Group> getObj() {
		return obj;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setObj(ArrayList<Group> obj) {
		this.obj = obj;
	}

	@Override
	public String toString() {
		// A null msg or obj is omitted; a present list prints through ArrayList's own toString,
		// which calls each Group's toString.
		return "GetGroupResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}

}
