/*
 * Response bean carrying a code, a message, a session id and a list of LocationHistory entries
 * held in the field obj.
 */
package com.zalnoro.bean;

import java.util.ArrayList;

public class CareHistorytResultResponse  extends BaseBean{
	 int code;
	 String msg;
	 String sessionId;
	 ArrayList<LocationHistory>  obj;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	/**
	 * The list is read and written through getResponse and setResponse, although the field is
	 * named obj.
	 */
	public ArrayList<LocationHistory> getResponse() {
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
	public void setResponse(ArrayList<LocationHistory> response) {
		this.obj = response;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	/**
	 * Prints code and, when non-null, msg and obj; sessionId is left out.
	 */
	@Override
	public String toString() {
		return "LocationGetResultResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}
	 
	 
}
