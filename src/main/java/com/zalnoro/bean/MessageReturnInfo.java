/*
 * Plain Serializable holder of a message's type, content, send time, user name, dispatch value,
 * ids, date and link details, all as public fields with no accessors.
 */
package com.zalnoro.bean;

import java.io.Serializable;

public class MessageReturnInfo implements Serializable{

	private static final long serialVersionUID = -9045082184667987811L;
	public String msgType;
	public String content;
	public String sendTime;
	public String userName;
	public int dispatch;
	public long msgId;
	public long date;
	
	
	public String extra;
	public String appAction;
	public String title;
	public String summary;
	public String url;
}
