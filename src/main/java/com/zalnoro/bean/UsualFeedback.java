package com.zalnoro.bean;

/**
 * Reply of the calls that only report success: a code (0 = done) and a message.
 */
public class UsualFeedback extends BaseBean {
	int code;
	String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [code=" + code + ", msg=" + msg + "]";
	}
}
