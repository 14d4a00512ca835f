/*
 * Reply bean for the group member location call, holding a status code, a message and a
 * LocationHistory in obj. toString omits msg and obj when they are null.
 */
package com.zalnoro.bean;

public class locationGroupCareMdnFeedback extends BaseBean{
	int code;
	String msg;
	LocationHistory obj;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public LocationHistory getObj() {
		return obj;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setObj(LocationHistory obj) {
		this.obj = obj;
	}
	@Override
	public String toString() {
		return "locationGroupCareMdnFeedback [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}
	
}
