/*
 * Fetches the account's orders through one lazily created shared instance.
 */
package com.zalnoro.api;

import com.zalnoro.bean.GetOrdersResponse;

public class OrderApi {
	final static String TAG = OrderApi.class.getName();

	private static OrderApi instance;

	private OrderApi() {
	}

	public static OrderApi getInstance() {
		if (instance == null) {
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new OrderApi();
				}
			}
		}
		return instance;
	}

	/**
	 * getOrders sends the number, token and user id as AccountApi.params builds them, plus the
	 * current time, and casts ApiClient's reply to GetOrdersResponse.
	 */
	public GetOrdersResponse getOrders(String myMdn, String accessToken, String userId) {
		return (GetOrdersResponse) ApiClient.request("http://api.service.example/xunta/api/v1/order/getOrders",
				System.currentTimeMillis(), AccountApi.params(myMdn, accessToken, userId), GetOrdersResponse.class);
	}
}
