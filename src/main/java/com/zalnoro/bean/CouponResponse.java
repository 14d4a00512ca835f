/*
 * Response bean with a result code, a message and a list of CouponBean entries in obj.
 */
package com.zalnoro.bean;

import java.util.List;

public class CouponResponse  extends BaseBean{
	 int code;
	 String msg; 
	 private List<CouponBean> obj;
	 
	 
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public List<CouponBean> getObj() {
		return obj;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setObj(List<CouponBean> obj) {
		this.obj = obj;
	}
	/**
	 * Prints code always, and msg or obj only when non-null.
	 */
	@Override
	public String toString() {
		return "CouponResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}
	 
 
	 
	
}
