/*
 * Serializable holder of an error code, an error message and an openId as public fields.
 */
package com.zalnoro.bean;

import java.io.Serializable;

public class SubInfoReturn  implements Serializable{

	private static final long serialVersionUID = -72538221078257408L;
	
	public int errorCode;
	public String errorMsg;
	public String openId;

}
