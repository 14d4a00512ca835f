package com.zalnoro.bean;

/**
 * An Alipay quick-pay order: its number and the order string handed to the payment client.
 */
public class RSAOrder {
	String orderNo;
	String orderInfo;

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderInfo() {
		return orderInfo;
	}
}
