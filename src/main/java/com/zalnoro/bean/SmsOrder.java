package com.zalnoro.bean;

/**
 * An SMS (phone bill) order: the text to send is outcode#orderNo, price in yuan.
 */
public class SmsOrder {
	String orderNo;
	String price;
	String subject;
	String outcode;

	public String getOrderNo() {
		return orderNo;
	}

	public String getPrice() {
		return price;
	}

	public String getSubject() {
		return subject;
	}

	public String getOutcode() {
		return outcode;
	}
}
