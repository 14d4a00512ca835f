package com.zalnoro.bean;

/**
 * A quick-pay order: the order info, signed by the server, that the payment client pays.
 */
public class RSAOrder {
	String orderInfo;

	public String getOrderInfo() {
		return orderInfo;
	}
}
