/*
 * Holds a code, a message, a session id and a User in a BaseBean with plain accessors.
 */
package com.zalnoro.bean;

public class LoginResponse extends BaseBean{
	int code;
	String msg;
	String sessionId;
	User obj;
	
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public User getObj() {
		return obj;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setObj(User obj) {
		this.obj = obj;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	@Override
	public String toString() {
		// Unlike the other response types here, it includes sessionId and labels obj as User; each
		// null field is left out.
		return "LoginResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (sessionId != null ? "sessionId=" + sessionId + ", " : "")
				+ (obj != null ? "User=" + obj.toString() : "") + "]";
	}
	
	
	
}
