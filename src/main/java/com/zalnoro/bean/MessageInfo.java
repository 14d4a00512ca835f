/*
 * Carries one message's values between the table and the code through plain getters and setters;
 * no setter checks or converts its input, so nulls pass through the String fields unchanged.
 */
package com.zalnoro.bean;

/**
 * A pushed message as stored in the message table, one field per column. isRead is 0 unread, 1 read.
 */
public class MessageInfo {
	/**
	 * messageId and msgId are separate values of different widths, int and long; each has its own
	 * getter and setter, and neither is derived from the other.
	 */
	int messageId;
	String userName;
	String msgType;
	String dispatch;
	long msgId;
	String title;
	String summary;
	String url;
	String appAction;
	String content;
	String extra;
	/**
	 * date is kept as a raw long; nothing here fixes its unit or formats it.
	 */
	long date;
	int isRead;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getDispatch() {
		return dispatch;
	}

	public void setDispatch(String dispatch) {
		this.dispatch = dispatch;
	}

	public long getMsgId() {
		return msgId;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAppAction() {
		return appAction;
	}

	public void setAppAction(String appAction) {
		this.appAction = appAction;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public int getIsRead() {
		return isRead;
	}

	/**
	 * setIsRead stores whatever int it is given; nothing limits it to 0 or 1.
	 */
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
