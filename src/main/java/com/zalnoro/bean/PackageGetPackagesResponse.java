/*
 * Holds a result code, a message and a list of PayPackage entries in a BaseBean with plain
 * accessors.
 */
package com.zalnoro.bean;

import java.util.ArrayList;

public class PackageGetPackagesResponse extends BaseBean {
	int code;
	String msg;
	ArrayList<PayPackage> obj;
	
	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<PayPackage> getObj() {
		return obj;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setObj(ArrayList<PayPackage> obj) {
		this.obj = obj;
	}

	@Override
	public String toString() {
		// msg and obj appear only when non-null; the list prints through each PayPackage's
		// toString.
		return "PackageGetPackagesResponse [code=" + code + ", "
				+ (msg != null ? "msg=" + msg + ", " : "")
				+ (obj != null ? "obj=" + obj : "") + "]";
	}
	
	
	

}
