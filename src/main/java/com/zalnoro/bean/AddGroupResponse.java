/*
 * Response bean for adding a group: a result code, a message and the Group returned in obj, plus
 * the timestamp inherited from BaseBean.
 */
package com.zalnoro.bean;

public class AddGroupResponse  extends BaseBean{
	 int code;
	 String msg;
	 Group obj;
	
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public Group getObj() {
		return obj;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setObj(Group obj) {
		this.obj = obj;
	}
	/**
	 * Always prints code, and prints msg and obj only when they are non-null.
	 */
	@Override
	public String toString() {
		return "AddGroupResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}
	
	 
}
