/*
 * Holds a result code, a message, a session id and a single LocationHistory in a BaseBean with
 * plain accessors.
 */
package com.zalnoro.bean;

public class LocationGetResultResponse extends BaseBean {
	int code;
	String msg;
	String sessionId;
	LocationHistory obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * The obj field is read and written under the name response.
	 */
	public LocationHistory getResponse() {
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

	public void setResponse(LocationHistory obj) {
		this.obj = obj;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public String toString() {
		// Null msg and obj are left out of the text rather than printed as "null".
		return "LocationGetResultResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}

}
